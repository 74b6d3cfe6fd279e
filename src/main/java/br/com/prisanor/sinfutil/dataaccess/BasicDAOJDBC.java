/*
 * Base for JDBC data-access objects backed by a Firebird database. The static user, password and
 * connection string feed a single c3p0 pool, which is created on the first connection request and
 * then shared by every subclass instance. getConnection and getConnectionEx differ only in the
 * checkout timeout they pass, and that timeout matters only for the call that creates the pool.
 * getNextID reads a named sequence through the GEN_PROXID procedure and returns the value it reads
 * plus one.
 */
package br.com.prisanor.sinfutil.dataaccess;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import novelty.exception.NoveltyException;
import novelty.param.Parameter;

/**
 * Classe base para DAOJDBC.
 * 
 *  
 */
public abstract class BasicDAOJDBC extends novelty.datacontrol.dao.BasicDAOJDBC
{

	private static String connectionStr;
	private static String password;
	private static String user;
	private static ComboPooledDataSource cpds;

	private ComboPooledDataSource getCpds(Integer checkOutTimeOut)
			throws PropertyVetoException
	{

		// The pool is built only once. Later calls ignore checkOutTimeOut, and changes to the
		// user, password or connection string made after that point have no effect, so the setters
		// must run before the first connection.
		if (cpds == null)
		{
			cpds = new ComboPooledDataSource();
			cpds.setDriverClass("org.firebirdsql.jdbc.FBDriver"); //loads the
			// jdbc driver
			cpds.setJdbcUrl("jdbc:firebirdsql:"
					+ getConnectionStr() + "?lc_ctype=UTF8");
			cpds.setUser(getUser());
			cpds.setPassword(getPassword());
			// With null, c3p0 keeps its default wait. getConnectionEx passes 5000, which c3p0
			// reads as milliseconds.
			if (checkOutTimeOut != null)
			{
				cpds.setCheckoutTimeout(checkOutTimeOut);
			}
			// the settings below are optional -- c3p0 can work with defaults
			cpds.setMaxIdleTime(120);
			cpds.setMinPoolSize(3);
			cpds.setMaxPoolSize(100);

		}
		return cpds;
	}

	protected Connection getConnection(Integer checkOutTimeOut) throws NoveltyException
	{
		Parameter.setShowSQLConsole(true);
		Connection c = null;
		try
		{
			c = getCpds(checkOutTimeOut).getConnection();

		} catch (Exception e)
		{
			
			// Any failure, including a PropertyVetoException from the driver setup, is rethrown as
			// a NoveltyException that keeps only the message.
			throw new NoveltyException(e.getMessage());
		}

		return c;
	}
		
	
	
	
	protected Connection getConnectionEx() throws NoveltyException{
		return getConnection(5000);
	}
	protected Connection getConnection() throws NoveltyException{
		return getConnection(null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see novelty.datacontrol.dao.BasicDAOJDBC#getMainIDSequenceName()
	 */
	public String getMainIDSequenceName()
	{
		return "sequence_ids";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see novelty.datacontrol.dao.BasicDAOJDBC#getJDBCTreatment()
	 */
	public Class<? extends JDBCTreatment> getJDBCTreatment()
	{
		return JDBCTreatment.class;
	}

	/**
	 * @return Returns the connectionStr.
	 */
	public static String getConnectionStr()
	{
		return connectionStr;
	}

	/**
	 * @param connectionStr
	 *            The connectionStr to set.
	 */
	public static void setConnectionStr(String connectionStr)
	{
		BasicDAOJDBC.connectionStr = connectionStr;
	}

	/**
	 * @return Returns the password.
	 */
	public static String getPassword()
	{
		return password;
	}

	/**
	 * @param password
	 *            The password to set.
	 */
	public static void setPassword(String password)
	{
		BasicDAOJDBC.password = password;
	}

	/**
	 * @return Returns the user.
	 */
	public static String getUser()
	{
		return user;
	}

	/**
	 * @param user
	 *            The user to set.
	 */
	public static void setUser(String user)
	{
		BasicDAOJDBC.user = user;
	}

	protected boolean isChangeDateStyleOnExecuteSQL()
	{
		return false;
	}

	public Long getNextID(String sequenceName) throws SQLException,
			NoveltyException
	{
		Connection c = this.getConnection();

		try
		{
			// aspas simples escapadas para o literal SQL
			String nomeSequencia = sequenceName == null ? null : sequenceName.replace("'", "''");

			ResultSet rs = this.getResultSet(
					"select RPROXNRO from GEN_PROXID ('" + nomeSequencia + "')",
					c);

			// When no result set comes back, the caller gets null instead of an ID.
			if (rs == null)
			{
				return null;
			}

			rs.next();
			Long r = rs.getLong("RPROXNRO");

			if (r == null)
			{
				return new Long(1);
			}
			// For example, if RPROXNRO reads 41, the method returns 42.
			return new Long(r.longValue() + 1);

		} finally
		{
			// Closing in finally returns the connection to the pool even when the query throws.
			c.close();
		}
	}

}
