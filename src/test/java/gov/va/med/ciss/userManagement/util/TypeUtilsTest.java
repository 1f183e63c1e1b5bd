/*
 * Checks getFirstTypeParameterClass through a direct subclass, a deeper subclass and a
 * parameterized argument, which comes back as its raw class. An argument that is still a type
 * variable is refused.
 */
package gov.va.med.ciss.userManagement.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Guards how TypeUtils resolves the first type argument of a generic superclass. */
class TypeUtilsTest {

	static class Base<T> {}
	static class Direct extends Base<String> {}
	static class Sub extends Direct {}
	static class Listed extends Base<List<Integer>> {}
	/**
	 * Open binds Base's parameter to its own variable X, so there is no class to resolve even when
	 * it is built as Open<String>.
	 */
	static class Open<X> extends Base<X> {}

	@Test
	void resolvesTheTypeArgument() {
		assertThat(TypeUtils.getFirstTypeParameterClass(new Direct())).isEqualTo(String.class);
		assertThat(TypeUtils.getFirstTypeParameterClass(new Sub())).isEqualTo(String.class);
		assertThat(TypeUtils.getFirstTypeParameterClass(new Listed())).isEqualTo(List.class);
	}

	@Test
	void typeVariableIsRejected() {
		assertThatThrownBy(() -> TypeUtils.getFirstTypeParameterClass(new Open<String>()))
				.isInstanceOf(IllegalArgumentException.class);
	}
}
