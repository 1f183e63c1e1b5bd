package gov.va.med.ciss.userManagement.persistence.impl.hibernateType;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.HibernateException;
import org.hibernate.collection.internal.PersistentSet;
import org.hibernate.collection.spi.PersistentCollection;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.persister.collection.CollectionPersister;
import org.hibernate.usertype.UserCollectionType;

/**
 * NavigableSetType is a class that implements UserCollectionType.  This class can
 * represent sorted sets saved to the database.
 */
public class NavigableSetType implements UserCollectionType {



	/**
	 * Constructs a NavigableSetType.
	 */
	public NavigableSetType() {
	}

   /**
	* Checks a collection to see if it contains a particular element.
	* 
	* @param collection - the collection
	* @param obj - the object requested
	* @return true if the (Set) collection contains the object. False otherwise.
	*/
	@SuppressWarnings("rawtypes")
	@Override
	public boolean contains(Object collection, Object obj) {
		// The collection passed in is expected to be a Set; any other type fails here with a
		// ClassCastException.
		Set set = (Set) collection;
		return set.contains(obj);
	}

	/**
	 * Returns an iterator of the elements in a collection.
	 * @param collection - the collection
	 * @return an Iterator of the elements
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Iterator<?> getElementsIterator(Object collection) {
		return ((Set)collection).iterator();
	}

	/**
	 * Indexes in a SortedSet are irrelevant, so this returns null.
	 * 
	 * @param collection - the collection
	 * @param obj - the element to be matched
	 * @return null always; not applicable to sets
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Object indexOf(Object collection, Object obj) {
		// Returning null means an element's position is never used to locate it, which fits a set.
		return null;
	}

	/**
	 * Instantiates a PersistentSet via PersistentSet(SharedSessionContractImplementor).
	 * 
	 * @param session - the implementation of SharedSessionContractImplementor, probably the session itself
	 * @param persister - the collection persister
	 * @return the new PersistentCollection
	 */
	@Override
	public PersistentCollection instantiate(
			SharedSessionContractImplementor session, CollectionPersister persister)
			throws HibernateException {
		// The wrapper starts without a backing set; the TreeSet is supplied later through
		// instantiate(int), so loaded elements stay sorted.
		return new PersistentSet(session);
	}

	/**
	 * Replaces the elements in a SortedSet (well, actually any set), making collectionB identical to collectionA.
	 * 
	 * @param collectionA - the collection used to rebuild collectionB
	 * @param collectionB - the collection rebuilt via collectionA
	 * @param persister - a CollectionPersister
	 * @param owner - the owner of the collection, currently assumed to be an Object
	 * @param copyCache - the copy cache (not used)
	 * @param implementor - the session
	 * 
	 * @return collectionB, rebuilt via collectionA
	 * @throws HibernateException for an issue with Hibernate
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Object replaceElements(Object collectionA, Object collectionB,
			CollectionPersister persister, Object owner, Map copyCache,
			SharedSessionContractImplementor implementor)
			throws HibernateException {
		Set setA = (Set)collectionA;
		Set setB = (Set)collectionB;
		// The set is cleared before it is refilled, so elements absent from collectionA do not
		// survive in collectionB. Doing this in place keeps collectionB's identity, and so keeps
		// any persistent wrapper the session is tracking.
		setB.clear();
		// If setB is a TreeSet, elements are re-sorted on insertion and need to be comparable.
		setB.addAll(setA);
		return setB;
	}

	/**
	 * Wraps a Collection in a PersistentSet.
	 * 
	 * @param session - the session interface
	 * @param colllection - a Set
	 * @return the Collection wrapped in a PersistentSet
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public PersistentCollection wrap(SharedSessionContractImplementor session,
			Object colllection) {
		// The given set becomes the backing store, so its ordering and comparator are kept.
		return new PersistentSet(session, (Set) colllection);
	}

	/**
	 * Instantiate an object with a size.
	 * @param anticipatedSize - the desired size of the collection
	 * @return the new Collection
	 */
	@Override
	public Object instantiate(int anticipatedSize) {
		// A TreeSet keeps the elements sorted; the anticipated size is not used.
		return new TreeSet();
	}

}
