/* Stand-in for the novelty2 framework (the maker's library, served by no registry): only the members that sinfutil calls. */
package br.com.projetusinformatica.novelty2.commons.persistence;

import java.math.BigDecimal;
import java.sql.Connection;

/**
 * O que o DatabaseUpdater pergunta ao sistema: a conexão, a versão gravada e o script de cada versão.
 */
public interface DatabaseUpdaterInfo {

	Connection createConnection() throws Exception;

	Connection createMasterConnection() throws Exception;

	boolean isValidateDatabaseExists();

	String getDatabaseName();

	String getDatabaseVersionSQL();

	String getCreateDatabaseSQL();

	String getInitialStructureSQL() throws Exception;

	/**
	 * O script da versão, ou nulo quando a versão não tem script.
	 */
	String getVersionStructureSQL(BigDecimal versionToUpdate) throws Exception;

	String getUpdateVersionSQL(BigDecimal versionToUpdate);

	String formatVersion(BigDecimal version);

	String getVersionEventClassName(BigDecimal versionToUpdate);

	boolean closeConnectionAfterEachExecute();

	void validateBeforeExecute() throws Exception;

	/**
	 * A versão de um banco sem versão gravada.
	 */
	BigDecimal getInitialVersion();

	BigDecimal nextVersion(BigDecimal databaseVersion);

	BigDecimal prepareDatadaseVersion(BigDecimal databaseVersion);
}
