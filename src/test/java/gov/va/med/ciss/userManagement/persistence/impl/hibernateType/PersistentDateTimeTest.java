/*
 * Writes two rows through PersistentDateTime.nullSafeSet into an in-memory H2 table, then reads
 * them back with nullSafeGet. It checks that a zoned value is stored as its UTC wall time and that
 * null survives the round trip.
 */
package gov.va.med.ciss.userManagement.persistence.impl.hibernateType;

import static org.assertj.core.api.Assertions.assertThat;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** Guards that PersistentDateTime stores and reads the UTC instant whatever the JVM default zone. */
class PersistentDateTimeTest {

	@Test
	void roundTripKeepsUtcInstantAndNull() throws Exception {
		TimeZone saved = TimeZone.getDefault();
		// A default zone far from both UTC and Pacific turns any use of the JVM default into a
		// shifted hour. The finally block restores the saved zone so later tests are not affected.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		PersistentDateTime type = new PersistentDateTime();
		ZonedDateTime pacific = ZonedDateTime.of(2024, 1, 2, 6, 5, 0, 0, ZoneId.of("US/Pacific"));
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:pdt")) {
			c.createStatement().execute("create table t(id int, ts timestamp)");
			try (PreparedStatement ps = c.prepareStatement("insert into t values (?, ?)")) {
				ps.setInt(1, 1);
				type.nullSafeSet(ps, pacific, 2, null);
				ps.execute();
				ps.setInt(1, 2);
				type.nullSafeSet(ps, null, 2, null);
				ps.execute();
			}
			ResultSet rs = c.createStatement().executeQuery("select ts from t order by id");
			rs.next();
			// On this winter date Pacific is eight hours behind UTC, so 6:05 Pacific must sit in
			// the raw column as 14:05, whatever the default zone.
			assertThat(rs.getObject("ts", LocalDateTime.class)).isEqualTo(LocalDateTime.of(2024, 1, 2, 14, 5));
			assertThat(type.nullSafeGet(rs, new String[] { "ts" }, null, null))
					.isEqualTo(ZonedDateTime.of(2024, 1, 2, 14, 5, 0, 0, ZoneId.of("UTC")));
			rs.next();
			// The second row was written with a null value, so reading it must give null, not a
			// zoned value.
			assertThat(type.nullSafeGet(rs, new String[] { "ts" }, null, null)).isNull();
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
