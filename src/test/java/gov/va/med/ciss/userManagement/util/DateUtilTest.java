/*
 * Checks DateUtil.localFormat, which renders an instant in the user's zone when one is given and
 * prints a fixed text for a null value. It also checks that dateTime2ZonedDateTime keeps the
 * instant while taking the offset of a legacy short zone id.
 */
package gov.va.med.ciss.userManagement.util;

import static org.assertj.core.api.Assertions.assertThat;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** Guards the zone handling of DateUtil's formatting and conversion. */
class DateUtilTest {

	private static final ZonedDateTime UTC_1405 = ZonedDateTime.of(2024, 1, 2, 14, 5, 0, 0, ZoneOffset.UTC);

	@Test
	void localFormatConvertsToTheUserZone() {
		// 14:05 UTC is five hours ahead of Eastern in winter, so it prints as 9:05 AM.
		assertThat(DateUtil.localFormat(TimeZone.getTimeZone("US/Eastern"), UTC_1405)).isEqualTo("1/2/2024 9:05 AM");
		ZonedDateTime pacific = UTC_1405.withZoneSameInstant(ZoneId.of("US/Pacific"));
		// With no user zone, the Pacific value prints at its UTC time, 14:05 shown as 2:05 PM, not
		// at its own 6:05 AM.
		assertThat(DateUtil.localFormat((TimeZone) null, pacific)).isEqualTo("1/2/2024 2:05 PM");
		assertThat(DateUtil.localFormat(TimeZone.getTimeZone("US/Eastern"), null)).isEqualTo("(unspecified)");
		// The legacy id PST is read as Pacific time, eight hours behind UTC here, so the output is
		// 6:05 AM.
		assertThat(DateUtil.localFormat(TimeZone.getTimeZone("PST"), UTC_1405)).isEqualTo("1/2/2024 6:05 AM");
	}

	@Test
	void localFormatWithoutZoneKeepsTheDateZone() {
		// With no zone argument, the value's own Central zone is kept: 14:05 UTC prints as 8:05
		// AM.
		assertThat(DateUtil.localFormat(UTC_1405.withZoneSameInstant(ZoneId.of("US/Central")))).isEqualTo("1/2/2024 8:05 AM");
		assertThat(DateUtil.localFormat((ZonedDateTime) null)).isEqualTo("(unspecified)");
	}

	@Test
	void dateConversionAcceptsLegacyShortId() {
		ZonedDateTime z = DateUtil.dateTime2ZonedDateTime(Date.from(UTC_1405.toInstant()), TimeZone.getTimeZone("EST"));
		assertThat(z.toInstant()).isEqualTo(UTC_1405.toInstant());
		// EST is a fixed offset of minus five hours, so the instant is unchanged and the hour
		// becomes 9.
		assertThat(z.getOffset()).isEqualTo(ZoneOffset.ofHours(-5));
		assertThat(z.getHour()).isEqualTo(9);
	}
}
