/*
 * A concrete DAO whose mapping and search methods all return null, leaving conectar as its only
 * working member. conectar checks out a connection through getConnectionEx and closes it at once,
 * so it throws NoveltyException when the database can't be reached. The 5000 ms wait applies only
 * if this call creates the shared pool. getInstance returns a new instance on each call.
 */
package br.com.prisanor.sinfutil.dataaccess;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import novelty.datacontrol.dao.BasicPojoMap;
import novelty.datacontrol.search.SearchMap;
import novelty.datacontrol.search.SearchSelectionMap;
import novelty.exception.NoveltyException;

public class BasicDAOJDBCTeste extends BasicDAOJDBC
{

	/* (non-Javadoc)
	 * @see novelty.datacontrol.dao.BasicDAOJDBC#getInstanceMainPojoMap()
	 */
	protected BasicPojoMap getInstanceMainPojoMap()
	{		
		return null;
	}

	/* (non-Javadoc)
	 * @see novelty.datacontrol.dao.BasicDAOJDBC#getMainTableName()
	 */
	protected String getMainTableName()
	{
	
		return null;
	}

	/* (non-Javadoc)
	 * @see novelty.datacontrol.dao.BasicDAOJDBC#findCon(java.lang.Object)
	 */
	public List findCon(Object crit) throws SQLException, InstantiationException, IllegalAccessException
	{
		
		return null;
	}

	/* (non-Javadoc)
	 * @see novelty.datacontrol.dao.BasicDAOJDBC#findConMap(novelty.datacontrol.search.SearchSelectionMap)
	 */
	public List findConMap(SearchSelectionMap filterMap) throws Exception
	{
		
		return null;
	}

	/* (non-Javadoc)
	 * @see novelty.datacontrol.dao.BasicDAOJDBC#getSearchMap()
	 */
	public SearchMap getSearchMap()
	{
		
		return null;
	}
	public void conectar() throws SQLException, NoveltyException{
		Connection c = this.getConnectionEx();	
		c.close();
	}
	
	public static BasicDAOJDBCTeste getInstance()
	{
		 return new BasicDAOJDBCTeste();
	}
}
