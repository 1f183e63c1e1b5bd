/*
 * Maps each institution to a parent, a VISN and a facility type, and all three are loaded lazily.
 * Instances are either read from the view or built from a VAFacility, which copies its identifier,
 * dates, code, description and name into the matching fields. Identity rests on the station
 * number, and the id is used when the station number is null. compareTo sorts by vistaName within
 * that identity. getDisplayName builds the label sent in JSON, adding the station number unless
 * the name already ends with one in parentheses.
 */
package gov.va.med.ciss.userManagement.model.sds;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;

import gov.va.med.ciss.model.terminology.VAFacility;
import gov.va.med.ciss.model.terminology.VAFacilityType;
import gov.va.med.ciss.userManagement.persistence.AbstractUMPersistentWithVersion;
import gov.va.med.ciss.userManagement.util.DateUtil;
import gov.va.med.fw.model.lookup.Lookup;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.builder.CompareToBuilder;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read-only mapping of the SDS institution view, holding the facilities (sites) together with
 * their parent institution, VISN and facility type.
 */
@Entity
@Immutable
@Table(name="STD_Institution_IndxView", schema="SDSADM")
@AttributeOverrides( { 
	// Points the inherited version and audit properties at the column names the view uses.
	@AttributeOverride(name="version", column=@Column(name="version")),
    @AttributeOverride( name="recordCreatedBy", column=@Column(name="createdBy"))    ,
    @AttributeOverride( name="recordCreatedDate", column=@Column(name="created")) ,
    @AttributeOverride( name="recordModifiedBy", column=@Column(name="updatedBy")) ,
    @AttributeOverride( name="recordModifiedDate", column=@Column(name="updated")) })
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE)
public class Institution extends AbstractUMPersistentWithVersion<Institution> implements Comparable<Institution>, Lookup {
	private final static Logger log = LoggerFactory.getLogger(Institution.class);
	
	private static final long serialVersionUID = -2751846332884820498L;

	// Matches a name ending in parentheses that hold only digits, spaces or '#', optionally
	// followed by whitespace. For example, 'Main Clinic (#500)' matches and 'Main Clinic' does
	// not.
	private final static Pattern NAME_INCLUDING_STATION_IN_PARENS = Pattern.compile(".*\\([\\d\\s#]+\\)\\s*$");
	
	private boolean active;
	private ZonedDateTime activationDate;
	private ZonedDateTime deactivationDate;
	
	// With auto-detection off, only these three fields and getDisplayName appear in JSON output.
	@JsonProperty
	private String name;
	
	@JsonProperty
	private String stationNumber;
	
	@JsonProperty
	private String vistaName;
	
	private Institution parent;
	private Institution visn;
	private FacilityType facilityType;
	
	public Institution()
	{}
	
	public Institution(VAFacility facility)
	{
		// Null check
		if(facility == null)
		{
			// No setter runs, so the object stays exactly as the no-argument constructor leaves
			// it.
			return;
		}
		
		// direct mappings
		setId(facility.getIdentifier());
		
		// Both dates are converted using the GMT zone rather than the server's default zone.
		this.activationDate = DateUtil.dateTime2ZonedDateTime(facility.getStartDate(), TimeZone.getTimeZone("GMT"));
		this.deactivationDate = DateUtil.dateTime2ZonedDateTime(facility.getEndDate(), TimeZone.getTimeZone("GMT"));
		// The description goes into name and the facility's name into vistaName. Since getName
		// returns vistaName, display and sorting use the facility's name, not its description.
		this.name = facility.getDescription();
		this.stationNumber = facility.getCode();
		this.vistaName = facility.getName();
		
		this.parent = null;
		
		// map facility type to an institution as well as back
		VAFacilityType facType = facility.getFacilityType();
		if(facType != null)
		{
			// The new FacilityType receives a one-element list holding this institution, which
			// links the type back to it.
			this.facilityType = new FacilityType(Arrays.asList(new Institution[]{this}), facType);
		}
		else
		{
			this.facilityType = null;
		}
	}

	@JsonProperty
	@Transient
	public String getDisplayName()
	{
		// Trace: vistaName 'Main Clinic' with station '500' gives 'Main Clinic (#500)'. A
		// vistaName already ending in '(500)' is returned unchanged, a null station returns the
		// bare name, and a null vistaName gives '(Unknown)'.
		String name = getName();
		if (name == null) return "(Unknown)";
		String stationNumber = getStationNumber();
		if (stationNumber == null) return name;
		
		Matcher matcher = NAME_INCLUDING_STATION_IN_PARENS.matcher(name);
		if (matcher.matches()) return name;

		return name + " (#" + stationNumber + ")";
	}
	
	// Institutions are equal by station number.
	@Override
	public boolean requiredEquals(Institution o)
	{
		// Institutions without a station number (VISNs) are told apart by id.
		return new EqualsBuilder().append(getStationNumber(), o.getStationNumber())
				.append(getStationNumber() == null ? getId() : null, o.getStationNumber() == null ? o.getId() : null).isEquals();
	}

	@Override
	public int requiredHashCode()
	{
		// Only the station number is hashed, so every institution without one shares a single
		// hash. This still agrees with requiredEquals.
		return new HashCodeBuilder().append(getStationNumber()).toHashCode();
	}

	// Never returns 0 for unequal institutions, so a sorted set keeps two different stations that
	// share a name. Ties on name are ordered by station number and then id, the fields of
	// requiredEquals, so the ordering stays symmetric.
	@Override
	public int compareTo(Institution i) 
	{
		// Returns 0 as soon as equals reports a match, before any field is compared.
		if( this.equals( i ) ) 
		{
			return 0;
		}
		else 
		{
			// The builder's result is reduced to its sign, and a zero result is turned into -1.
			return new CompareToBuilder().append(getName(), i.getName()).append(getStationNumber(), i.getStationNumber())
					.append(getId(), i.getId()).toComparison() > 0 ? 1 : -1;
		}
	}

	// Maps the stationnumber column onto the field that getStationNumber also returns. The column
	// is excluded from inserts and updates.
	@Override
	@Column(name="stationnumber", insertable=false, updatable=false)
	public String getCode() {
		return this.stationNumber;
	}
	
	public void setCode(String code)
	{
		stationNumber = code;
	}

	// The view's name column fills the name field, which neither getDisplayName nor compareTo
	// reads.
	@Column(name="name", insertable=false, updatable=false)
	public String getDescription() {
		return this.name;
	}
	
	public void setDescription(String description)
	{
		this.name = description;
	}

	@Type(type="persistentDateTime")
	public ZonedDateTime getActivationDate() {
		return this.activationDate;
	}
	
	public void setActivationDate(ZonedDateTime activationDate)
	{
		this.activationDate = activationDate;
	}

	@Type(type="persistentDateTime")
	public ZonedDateTime getDeactivationDate() {
		return this.deactivationDate;
	}

	public void setDeactivationDate(ZonedDateTime deactivationDate) {
		this.deactivationDate = deactivationDate;
	}
	
	// Marked Transient so it adds no column. It returns vistaName, the value used for display and
	// sorting.
	@Transient
	public String getName() {
		return vistaName;
	}

	public String getStationNumber() {
		return stationNumber;
	}

	public void setStationNumber(String stationNumber) {
		this.stationNumber = stationNumber;
	}

	public String getVistaName() {
		return vistaName;
	}

	public void setVistaName(String vistaName) {
		this.vistaName = vistaName;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="parent_id")
	public Institution getParent() {
		return parent;
	}

	public void setParent(Institution parent) {
		this.parent = parent;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="visn_id")
	public Institution getVisn() {
		return visn;
	}

	public void setVisn(Institution visn) {
		this.visn = visn;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="facilityType_id")
	public FacilityType getFacilityType() {
		return facilityType;
	}

	public void setFacilityType(FacilityType facilityType) {
		this.facilityType = facilityType;
	}

	@Column(name="isActive")
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
