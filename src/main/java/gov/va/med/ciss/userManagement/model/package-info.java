/**
 * Makes PersistentDateTime the default Hibernate mapping for ZonedDateTime properties in this
 * package.
 */
@TypeDefs(@TypeDef(defaultForType = ZonedDateTime.class, typeClass = PersistentDateTime.class))
package gov.va.med.ciss.userManagement.model;

import gov.va.med.ciss.userManagement.persistence.impl.hibernateType.PersistentDateTime;

import java.time.ZonedDateTime;

import org.hibernate.annotations.TypeDef;
import org.hibernate.annotations.TypeDefs;
