/*
 * Persists one Java object of any Serializable type as a lazily fetched large-object column in a
 * versioned table. Equality and hashing depend only on the stored object, so two rows holding
 * equal data are equal whatever their ids. Jackson field and getter detection is switched off, so
 * no property is serialized automatically.
 */
package gov.va.med.ciss.userManagement.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import gov.va.med.ciss.userManagement.persistence.AbstractUMPersistentWithVersion;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="UM_BINARY_OBJECTS", schema="UM")
@AttributeOverrides( {
	@AttributeOverride(name="id", column=@Column(name="UM_BINARY_OBJECTS_ID"))
})
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE)
public class BinaryObject extends AbstractUMPersistentWithVersion<BinaryObject> 
{
	private final static Logger log = LoggerFactory.getLogger(BinaryObject.class);
	private static final long serialVersionUID = -5324184680455657519L;

	private Serializable data;

	public BinaryObject()
	{}
	
	public BinaryObject(Serializable data)
	{
		// Goes through the setter, so a subclass override of setData also runs during
		// construction.
		setData(data);
	}
	
	@Override
	public boolean requiredEquals(BinaryObject o) 
	{
		// EqualsBuilder compares the two data objects with their own equals, and compares arrays
		// element by element; two null data values count as equal.
		return new EqualsBuilder()
            .append(getData(), o.getData())
            .isEquals();
	}

	@Override
	public int requiredHashCode() 
	{
		return new HashCodeBuilder()
			.append(getData())
			.toHashCode();
	}

	// Lazy fetching lets the row load without reading the large object until getData is called on
	// a managed instance.
	@Lob
	@Basic(fetch=FetchType.LAZY)
	@Column(name="BINARY_OBJECT")
	public Serializable getData() {
		return data;
	}

	public void setData(Serializable data) {
		this.data = data;
	}
}
