/* Stand-in for the novelty framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package novelty.datacontrol.dao;

/**
 * Tratamentos do SQL próprios de cada sistema.
 */
public abstract class JDBCTreatment {

	protected abstract void onAddTables();

	protected abstract void onAddTreatments();
}
