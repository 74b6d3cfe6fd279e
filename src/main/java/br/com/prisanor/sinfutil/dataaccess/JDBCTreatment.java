package br.com.prisanor.sinfutil.dataaccess;

/**
 * Classe com os tratamentos específicos do sistema para JDBCTreatment.
 * 
 * 
 */
public class JDBCTreatment extends novelty.datacontrol.dao.JDBCTreatment
{

	/* (non-Javadoc)
	 * @see novelty.datacontrol.dao.JDBCTreatment#onAddTables()
	 */
	protected void onAddTables()
	{
	}

	/* (non-Javadoc)
	 * @see novelty.datacontrol.dao.JDBCTreatment#onAddTreatments()
	 */
	protected void onAddTreatments()
	{
	}

}
