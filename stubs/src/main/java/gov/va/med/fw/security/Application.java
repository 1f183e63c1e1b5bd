/*
 * Stand-in for the framework's Application (the maker's outside code, not available here): an
 * application that roles and user profiles belong to, read from CISS_STD_APPLICATION.
 */
package gov.va.med.fw.security;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

/**
 * An application, by name.
 */
@Entity
@Immutable
@Table(name = "CISS_STD_APPLICATION", schema = "CISS")
public class Application implements Serializable {

	private static final long serialVersionUID = -1043392658364451155L;

	/**
	 * The applications known by type; the name is the one stored in CISS_STD_APPLICATION.
	 */
	public enum ApplicationType {
		PCMM("PCMM");

		private final String name;

		ApplicationType(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	private Long id;
	private String name;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CISS_STD_APPLICATION_ID")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "APPLICATION_NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
