package gov.va.med.ciss.userManagement.persistence.impl.hibernateType;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.usertype.UserType;

/**
 * PersistentDateTime is a class that implements UserType. It stores a ZonedDateTime in a single
 * TIMESTAMP column as UTC and reads it back as a ZonedDateTime in UTC, whatever the default zone
 * of the JVM.
 */
public class PersistentDateTime implements UserType {

	private static final int[] SQL_TYPES = new int[] { Types.TIMESTAMP };

	private static final ZoneId UTC = ZoneId.of("UTC");

	/**
	 * Constructs a PersistentDateTime.
	 */
	public PersistentDateTime() {
	}

	/**
	 * Returns the SQL type of the single column.
	 * 
	 * @return an array holding Types.TIMESTAMP
	 */
	@Override
	public int[] sqlTypes() {
		return SQL_TYPES.clone();
	}

	/**
	 * Returns the class handled by this type.
	 * 
	 * @return ZonedDateTime.class
	 */
	@Override
	public Class<?> returnedClass() {
		return ZonedDateTime.class;
	}

	/**
	 * Compares two values for persistence equality.
	 * 
	 * @param x - the first value
	 * @param y - the second value
	 * @return true if both are null or equal
	 */
	@Override
	public boolean equals(Object x, Object y) throws HibernateException {
		return Objects.equals(x, y);
	}

	/**
	 * Returns the hash code of a value.
	 * 
	 * @param x - the value
	 * @return the hash code, 0 for null
	 */
	@Override
	public int hashCode(Object x) throws HibernateException {
		return Objects.hashCode(x);
	}

	/**
	 * Reads the timestamp column as UTC and returns it as a ZonedDateTime in UTC.
	 * 
	 * @param rs - the result set
	 * @param names - the column names, of which only the first is used
	 * @param session - the session
	 * @param owner - the owning entity
	 * @return the ZonedDateTime in UTC, or null if the column is null
	 */
	@Override
	public Object nullSafeGet(ResultSet rs, String[] names, SharedSessionContractImplementor session, Object owner)
			throws HibernateException, SQLException {
		// A new calendar on each call, since drivers may modify the calendar they are given.
		Timestamp ts = rs.getTimestamp(names[0], newUtcCalendar());
		if (ts == null) {
			return null;
		}
		return ZonedDateTime.ofInstant(ts.toInstant(), UTC);
	}

	/**
	 * Writes the ZonedDateTime to the timestamp column as UTC.
	 * 
	 * @param st - the prepared statement
	 * @param value - the ZonedDateTime, or null
	 * @param index - the parameter index
	 * @param session - the session
	 */
	@Override
	public void nullSafeSet(PreparedStatement st, Object value, int index, SharedSessionContractImplementor session)
			throws HibernateException, SQLException {
		if (value == null) {
			st.setNull(index, Types.TIMESTAMP);
			return;
		}
		// The instant is kept, so a value in any zone is stored as the same UTC wall-clock time.
		Timestamp ts = Timestamp.from(((ZonedDateTime) value).toInstant());
		st.setTimestamp(index, ts, newUtcCalendar());
	}

	/**
	 * ZonedDateTime is immutable, so the value itself is returned.
	 * 
	 * @param value - the value
	 * @return the same value
	 */
	@Override
	public Object deepCopy(Object value) throws HibernateException {
		return value;
	}

	/**
	 * ZonedDateTime is immutable.
	 * 
	 * @return false
	 */
	@Override
	public boolean isMutable() {
		return false;
	}

	/**
	 * Returns the cacheable form of a value, which is the value itself.
	 * 
	 * @param value - the value
	 * @return the same value
	 */
	@Override
	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) value;
	}

	/**
	 * Rebuilds a value from its cached form, which is the value itself.
	 * 
	 * @param cached - the cached value
	 * @param owner - the owning entity
	 * @return the cached value
	 */
	@Override
	public Object assemble(Serializable cached, Object owner) throws HibernateException {
		return cached;
	}

	/**
	 * Immutable values are replaced by the original during merge.
	 * 
	 * @param original - the value from the detached entity
	 * @param target - the value in the managed entity
	 * @param owner - the owning entity
	 * @return the original value
	 */
	@Override
	public Object replace(Object original, Object target, Object owner) throws HibernateException {
		return original;
	}

	private static Calendar newUtcCalendar() {
		return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	}
}
