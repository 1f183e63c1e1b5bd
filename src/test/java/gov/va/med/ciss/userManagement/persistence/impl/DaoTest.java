/*
 * Boots the whole application with a mock MVC setup and drives the real DAOs, services and
 * conversion service against rows loaded at start, so the expected ids, codes and orders are tied
 * to that data. Tests that check stored state flush the entity manager to push pending SQL and
 * clear it to force a fresh read. The one test that signs a user on relies on signOff to leave the
 * thread's security context empty for the next test.
 */
package gov.va.med.ciss.userManagement.persistence.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.within;

import gov.va.med.ciss.model.security.CISSUser;
import gov.va.med.ciss.model.terminology.VAFacility;
import gov.va.med.ciss.userManagement.model.ApplicationParameter;
import gov.va.med.ciss.userManagement.model.BinaryObject;
import gov.va.med.ciss.userManagement.model.lookup.InactivationReasonType;
import gov.va.med.ciss.userManagement.model.sds.Institution;
import gov.va.med.ciss.userManagement.model.sds.States;
import gov.va.med.ciss.userManagement.persistence.dao.ApplicationParametersDAO;
import gov.va.med.ciss.userManagement.persistence.dao.CISSUserDAO;
import gov.va.med.ciss.userManagement.persistence.dao.InstitutionsDAO;
import gov.va.med.ciss.userManagement.persistence.dao.StateDAO;
import gov.va.med.ciss.userManagement.persistence.dao.lookup.InactivationReasonDAO;
import gov.va.med.ciss.userManagement.persistence.dao.lookup.UMTemplateDAO;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.ModelAssociationFieldType;
import gov.va.med.ciss.userManagement.persistence.queryCustomization.QueryCustomization;
import gov.va.med.ciss.userManagement.service.InstitutionsService;
import gov.va.med.ciss.userManagement.service.impl.UMTerminologyService;
import gov.va.med.fw.ui.model.TermType;

import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Hibernate;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.convert.ConversionFailedException;
import org.springframework.core.convert.ConversionService;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.annotation.Transactional;

/**
 * The DAOs, services and converters over the reference rows loaded at start, and the persistence
 * rules they rest on. Each test runs in a transaction that is rolled back.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class DaoTest {

	/**
	 * Bound to the named persistence unit; the tests flush, clear, persist and find through it
	 * directly.
	 */
	@PersistenceContext(unitName = "umEntityManagerFactory")
	private EntityManager em;

	@Autowired
	private InstitutionsDAO institutionsDAO;

	@Autowired
	private InstitutionsService institutionsService;

	@Autowired
	private UMTerminologyService umTerminologyService;

	@Autowired
	private InactivationReasonDAO inactivationReasonDAO;

	@Autowired
	private UMTemplateDAO umTemplateDAO;

	@Autowired
	private CISSUserDAO cissUserDAO;

	@Autowired
	private StateDAO stateDAO;

	@Autowired
	private ApplicationParametersDAO applicationParametersDAO;

	/**
	 * Injected by type; if several ConversionService beans exist, Spring falls back to the field
	 * name to pick one.
	 */
	@Autowired
	private ConversionService mvcConversionService;

	@AfterEach
	void signOff() {
		// saveSetsAuditFieldsAndVersion puts an authentication on the thread; clearing it here
		// keeps it out of a later test on the same thread, even when an assertion fails midway.
		SecurityContextHolder.clearContext();
	}

	@Test
	void institutionFindersKeepActiveMedicalTreatingStations() {
		assertThat(institutionsDAO.findByStationNumber("523GA").getName()).isEqualTo("FRAMINGHAM CBOC");
		// An unknown station gives null rather than an exception.
		assertThat(institutionsDAO.findByStationNumber("999")).isNull();
		// The expected order is not station order, so this checks the DAO's own sorting as well as
		// its filter.
		assertThat(stations(institutionsDAO.findAllSorted())).containsExactly("523", "523GA", "652GA", "631", "523GC", "652");
		assertThat(stations(institutionsDAO.findAllChildrenSorted(7))).containsExactly("652GA");
		assertThat(stations(institutionsDAO.findAllStationsInVisn(1))).containsExactly("523", "523GA", "631", "523GC");
		assertThat(stations(institutionsDAO.findAllVAMCsSorted())).containsExactly("523", "631", "652");
		assertThat(stations(institutionsDAO.findAllFacilitiesSorted())).containsExactly("523", "652");
		assertThat(names(institutionsDAO.findAllVISNsSorted(), Institution::getName)).containsExactly("VISN 1", "VISN 6");
		// Order is not asserted here, only which stations share the prefix.
		assertThat(stations(institutionsDAO.getInstitutionsWithSameCodePrefix("523"))).containsExactlyInAnyOrder("523", "523GA", "523GC");
		// Id 6, read through the terminology service, shows its name followed by the station tag.
		assertThat(umTerminologyService.getInstitutionById(6L).getDisplayName()).isEqualTo("NORTHAMPTON VAMC (#631)");
	}

	@Test
	void institutionsServiceSavesAndDeletes() {
		Institution clinic = new Institution();
		clinic.setStationNumber("523GD");
		clinic.setVistaName("NEW CLINIC");
		clinic.setActive(true);
		long id = institutionsService.saveOrUpdate(clinic).getId();
		// Flushing sends the insert to the database before the finder runs, so the lookup finds a
		// stored row and not only pending state.
		em.flush();
		assertThat(institutionsDAO.findByStationNumber("523GD").getId()).isEqualTo(id);
		institutionsService.delete(id);
		em.flush();
		assertThat(institutionsDAO.findByPrimaryKey(id)).isNull();
		// A second delete of the same id fails, with an IllegalArgumentException as the root cause
		// under whatever wraps it.
		assertThatThrownBy(() -> institutionsService.delete(id)).hasRootCauseInstanceOf(IllegalArgumentException.class);
	}

	@Test
	void lookupsByApplicationCodeAndActiveFlag() {
		// The finder that takes an application code also returns DECEASED, which the plain sorted
		// finder below leaves out; findAll(false, null) shows it is the one inactive row.
		assertThat(codes(inactivationReasonDAO.findAllSorted("PCMM"))).containsExactly("RETIRED", "TRANSFERRED", "SEPARATED", "NO_LONGER_NEEDED", "DECEASED");
		assertThat(inactivationReasonDAO.findAllSorted("OTHER")).isEmpty();
		// Code lookup ignores case, so lower-case "retired" finds the RETIRED row.
		assertThat(inactivationReasonDAO.findByCode("retired").getName()).isEqualTo("Retired");
		assertThat(inactivationReasonDAO.findByLookup(() -> "SEPARATED").getName()).isEqualTo("Separated from VA");
		assertThat(inactivationReasonDAO.findByCode("UNKNOWN")).isNull();
		// Unlike findByCode, the required variant throws, and its IllegalArgumentException reaches
		// the caller wrapped in Spring's data-access exception.
		assertThatThrownBy(() -> inactivationReasonDAO.findRequiredByCode("UNKNOWN")).isInstanceOf(InvalidDataAccessApiUsageException.class)
				.hasRootCauseInstanceOf(IllegalArgumentException.class).hasRootCauseMessage("No InactivationReasonType with code UNKNOWN was found.");
		assertThat(codes(inactivationReasonDAO.findAllSorted())).containsExactly("RETIRED", "TRANSFERRED", "SEPARATED", "NO_LONGER_NEEDED");
		assertThat(codes(inactivationReasonDAO.findAll(false, null))).containsExactly("DECEASED");
		// A null active flag applies no filter, so all five rows come back, matching
		// getTotalNumber.
		assertThat(inactivationReasonDAO.findAll(null, null)).hasSize(5);
		assertThat(inactivationReasonDAO.getTotalNumber()).isEqualTo(5);
		assertThat(names(umTemplateDAO.findAllSorted(), t -> t.getName())).containsExactly("alertCurrentWorkContent", "alertDataCleanupContent",
				"userManagementFooterContent", "userManagementNoticeOfTestEnvContent");
	}

	@Test
	void genericCallsHonourQueryCustomization() {
		ModelAssociationFieldType application = new ModelAssociationFieldType() {
			public String getFieldName() {
				return "application";
			}

			public Class<?> getModelClass() {
				return InactivationReasonType.class;
			}
		};
		long id = inactivationReasonDAO.findRequiredByCode("RETIRED").getId();
		// Clearing detaches the row just read, so the next call has to load it again instead of
		// returning an entity whose association is already loaded.
		em.clear();
		// Naming the application field in the customization makes the load fetch that association,
		// so it is initialized without any further access.
		assertThat(Hibernate.isInitialized(inactivationReasonDAO.findByPrimaryKey(id, new QueryCustomization(application)).getApplication())).isTrue();
		// A missing key gives null, also with an empty customization.
		assertThat(inactivationReasonDAO.findByPrimaryKey(-1, new QueryCustomization())).isNull();
		QueryCustomization two = new QueryCustomization();
		two.setRowLimitation(2);
		assertThat(inactivationReasonDAO.findAll(two)).hasSize(2);

		CISSUser user = new CISSUser();
		user.setUsername("dao1");
		// Two users are persisted so that the row limit of 1 below has more than one row to cut.
		em.persist(user);
		CISSUser other = new CISSUser();
		other.setUsername("dao2");
		em.persist(other);
		QueryCustomization one = new QueryCustomization();
		one.setRowLimitation(1);
		assertThat(cissUserDAO.findByCriteria(one)).hasSize(1);
		assertThat(cissUserDAO.findByCriteria()).extracting(CISSUser::getUsername).contains("dao1", "dao2");
	}

	@Test
	void saveSetsAuditFieldsAndVersion() {
		CISSUser auditor = new CISSUser();
		auditor.setUsername("auditor");
		// The authentication's principal is a CISSUser, and its username is recorded as the
		// creator on insert.
		SecurityContextHolder.getContext().setAuthentication(new TestingAuthenticationToken(auditor, null));
		// merge returns the managed copy, so later changes go through saved and not through the
		// argument.
		BinaryObject saved = em.merge(new BinaryObject(new ArrayList<String>(List.of("a", "b"))));
		em.flush();
		// On insert the version starts at 0 and the modified date equals the created date.
		assertThat(saved.getVersion()).isZero();
		assertThat(saved.getRecordCreatedBy()).isEqualTo("auditor");
		assertThat(saved.getRecordModifiedDate()).isEqualTo(saved.getRecordCreatedDate());

		// With nobody signed on, the update is recorded as made by UMUser, while the creator stays
		// auditor.
		SecurityContextHolder.clearContext();
		saved.setData("changed");
		em.flush();
		// Clearing after the flush makes find read the row from the database instead of returning
		// the cached instance.
		em.clear();
		BinaryObject read = em.find(BinaryObject.class, saved.getId());
		assertThat(read.getData()).isEqualTo("changed");
		assertThat(read.getVersion()).isEqualTo(1);
		assertThat(read.getRecordCreatedBy()).isEqualTo("auditor");
		assertThat(read.getRecordModifiedBy()).isEqualTo("UMUser");
		// Dates read back carry the UTC zone, and the created date matches the in-memory value to
		// within one millisecond.
		assertThat(read.getRecordCreatedDate().getZone()).isEqualTo(ZoneId.of("UTC"));
		assertThat(read.getRecordCreatedDate().toInstant()).isCloseTo(saved.getRecordCreatedDate().toInstant(), within(1, ChronoUnit.MILLIS));
		assertThat(read.getRecordModifiedDate()).isAfter(read.getRecordCreatedDate());
	}

	@Test
	void lookupSaveUpdateRefreshAndDelete() {
		InactivationReasonType reason = new InactivationReasonType();
		reason.setCode("MOVED");
		reason.setName("Moved");
		reason.setActive(true);
		InactivationReasonType saved = inactivationReasonDAO.saveOrUpdate(reason);
		em.flush();
		assertThat(inactivationReasonDAO.findByCode("moved").getId()).isEqualTo(saved.getId());
		saved.setName("Renamed");
		// refresh reloads the row flushed above, which undoes the unsaved rename and restores
		// Moved.
		inactivationReasonDAO.refresh(saved);
		assertThat(saved.getName()).isEqualTo("Moved");
		// Deletion by id is flushed before the code lookup checks that the row is gone.
		inactivationReasonDAO.delete(saved.getId());
		em.flush();
		assertThat(inactivationReasonDAO.findByCode("MOVED")).isNull();
	}

	@Test
	void statesAndParametersByTheirKeys() {
		// Only states of the given country come back, in the order listed.
		assertThat(names(stateDAO.findSortedStateByCountry("USA"), States::getPostalCode)).containsExactly("AE", "GU", "MA", "NY", "PR", "VA");
		// The second argument narrows the same query to a single state.
		assertThat(names(stateDAO.findSortedStateByCountry("USA", "51"), States::getName)).containsExactly("Virginia");
		assertThat(names(stateDAO.findListOfStatesInUSA(), States::getPostalCode)).doesNotContain("ON").hasSize(6);
		// Lookup by postal code is not limited to one country, so ON is found with country CAN.
		assertThat(stateDAO.findStateByPostalCode("ON").getCountry()).isEqualTo("CAN");
		assertThat(stateDAO.findStateByPostalCode("XX")).isNull();
		States virginia = stateDAO.findStateByPostalCode("VA"), elsewhere = new States();
		elsewhere.setName(virginia.getName());
		elsewhere.setPostalCode("VA");
		elsewhere.setCountry("XXX");
		// Two states equal in name and postal code but not in country must still order
		// consistently either way round.
		assertThat(Integer.signum(virginia.compareTo(elsewhere))).isEqualTo(-elsewhere.compareTo(virginia));

		ApplicationParameter parameter = new ApplicationParameter();
		parameter.setName("session.timeout");
		parameter.setValue("30");
		applicationParametersDAO.saveOrUpdate(parameter);
		em.flush();
		assertThat(applicationParametersDAO.findByName("session.timeout").getValue()).isEqualTo("30");
		// An unknown parameter name gives null.
		assertThat(applicationParametersDAO.findByName("none")).isNull();
	}

	@Test
	void mvcConvertersReadIdsCodesAndTimeZones() {
		// A numeric string is read as an institution id: id 3 is station 523, and converting back
		// gives the id, not the station.
		Institution boston = mvcConversionService.convert("3", Institution.class);
		assertThat(boston.getStationNumber()).isEqualTo("523");
		assertThat(mvcConversionService.convert(boston, String.class)).isEqualTo("3");
		// Facilities work the other way: the string is the station code, and converting back gives
		// the code, not the identifier 8.
		VAFacility facility = mvcConversionService.convert("652GA", VAFacility.class);
		assertThat(facility.getIdentifier()).isEqualTo(8L);
		assertThat(mvcConversionService.convert(facility, String.class)).isEqualTo("652GA");
		// A time zone id converts to a term, here "US/Eastern" to the label Eastern.
		assertThat(mvcConversionService.convert("US/Eastern", TermType.class).getLabel()).isEqualTo("Eastern");
		// An id or code with no row fails, and the conversion service reports this as a
		// ConversionFailedException.
		assertThatThrownBy(() -> mvcConversionService.convert("99", Institution.class)).isInstanceOf(ConversionFailedException.class);
		assertThatThrownBy(() -> mvcConversionService.convert("000", VAFacility.class)).isInstanceOf(ConversionFailedException.class);
	}

	private static List<String> stations(Collection<Institution> institutions) {
		return names(institutions, Institution::getStationNumber);
	}

	private static List<String> codes(Collection<InactivationReasonType> reasons) {
		return names(reasons, InactivationReasonType::getCode);
	}

	/**
	 * Maps the items in the collection's iteration order, so containsExactly checks the order the
	 * DAO returned.
	 */
	private static <T> List<String> names(Collection<T> items, Function<T, String> name) {
		return items.stream().map(name).collect(Collectors.toList());
	}
}
