/*
 * Tells DatabaseUpdater how to version a Firebird database. The current version is read from the
 * VERSOES row with SISTEMA = 'VERSAOBD'. Versions start at 1.00 and step by 0.01. Each step's
 * script is loaded from the classpath resource sql/versaoNNN.sql and split into commands at
 * "<FIM>". After the script, that row is updated to the new version. No master connection,
 * database creation or initial structure is supplied, and a run with more than one logged-in user
 * is refused.
 */
package br.com.prisanor.sinfutil.atualizacaobanco;

import br.com.projetusinformatica.novelty2.commons.persistence.DatabaseUpdaterInfo;
import br.com.projetusinformatica.novelty2.commons.persistence.DatabaseUpdaterSQLController;
import br.com.projetusinformatica.novelty2.commons.utility.BigDecimalUtil;
import br.com.projetusinformatica.novelty2.commons.utility.IOUtil;
import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;

public class SinfUpdaterInfo implements DatabaseUpdaterInfo, DatabaseUpdaterSQLController {
	private int numeroUsuariosLogados;
	
	public SinfUpdaterInfo(int numeroUsuariosLogados) {
		this.numeroUsuariosLogados = numeroUsuariosLogados;
	}

	public Connection createConnection() throws Exception{
		Class.forName("org.firebirdsql.jdbc.FBDriver");
		// Uses the connection string, user and password that AtualizacaoBanco.preparaConexao
		// placed in BasicDAOJDBC; lc_ctype=UTF8 sets the Firebird connection character set.
		return DriverManager.getConnection("jdbc:firebirdsql:"+ BasicDAOJDBC.getConnectionStr()+"?lc_ctype=UTF8", BasicDAOJDBC.getUser(), BasicDAOJDBC.getPassword());
	}

	@Override
	public Connection createMasterConnection() throws Exception {
		return null;
	}

	@Override
	public boolean isValidateDatabaseExists() {
		return false;
	}

	@Override
	public String getDatabaseName() {
		return null;
	}

	@Override
	public String getDatabaseVersionSQL() {
		return "select VERSAO from VERSOES where SISTEMA = 'VERSAOBD'";
	}

	@Override
	public String getCreateDatabaseSQL() {
		return null;
	}

	@Override
	public String getInitialStructureSQL() throws Exception {
		return null;
	}

	@Override
	public String getVersionStructureSQL(BigDecimal versionToUpdate) throws Exception {
		try {
			// For version 1.05 this loads "sql/versao105.sql". Any failure, including a missing
			// resource, yields null instead of an exception.
			return abrirArquivoSQL("versao"+formatVersion(versionToUpdate).replace(".", "")+".sql");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getUpdateVersionSQL(BigDecimal versionToUpdate) {
		 // The version goes into the SQL unquoted, as a numeric literal such as 1.05.
		 return "update VERSOES set versao = "+formatVersion(versionToUpdate)+" where SISTEMA = 'VERSAOBD'";
	}

	@Override
	public String formatVersion(BigDecimal version) {
		// Two decimal places with commas stripped, so 1.05 gives "1.05", usable both in SQL and,
		// with the dot removed, in resource and class names.
		return BigDecimalUtil.format(version, 2, '.', ',', "").replace(",", "");
	}

	@Override
	public String getVersionEventClassName(BigDecimal versionToUpdate) {
		// For 1.05 this gives "<this package>.sql.event.Versao105".
		return getClass().getPackage().getName()+".sql.event.Versao"+formatVersion(versionToUpdate).replace(".", "");
	}

	@Override
	public boolean closeConnectionAfterEachExecute() {
		return true;
	}
	
	private String abrirArquivoSQL(String nomeArquivo) throws Exception {
		return IOUtil.readInputStreamAsString(getClass().getResourceAsStream("sql/"+nomeArquivo), "UTF8");
	}

	@Override
	public void validateBeforeExecute() throws Exception {
		// One logged-in user is allowed, and two or more abort the update.
		if(numeroUsuariosLogados > 1)
			throw new Exception("Existem usuários conectados ao sistema, é necessário fechar todas as estações antes de prosseguir");
	}

	@Override
	public String formatSQLToAddScript(String updateVersionSQL) {
		// Appending the separator makes the version update its own command when createSQLsList
		// splits the script.
		return updateVersionSQL +tagDivisaoComandosSQL +"\r\n"+"\r\n"; 
	}
	
	private final String tagDivisaoComandosSQL = "<FIM>";
	@Override
	public String[] createSQLsList(String sql) {
		// Each piece keeps the line breaks and spaces around the separator.
		return sql.split(tagDivisaoComandosSQL);
	}

	@Override
	public boolean isCommitAfterEachCommand() {
		return true;
	}

	@Override
	public BigDecimal getInitialVersion() {
		return BigDecimalUtil.roundHalfUp((new BigDecimal(1)), 2);
	}

	@Override
	public BigDecimal nextVersion(BigDecimal databaseVersion) {
		// Adds one hundredth and keeps two decimals, so 1.00 becomes 1.01 and 1.99 becomes 2.00.
		return BigDecimalUtil.roundHalfUp((databaseVersion.add(new BigDecimal("0.01"))), 2);
	}

	@Override
	public BigDecimal prepareDatadaseVersion(BigDecimal databaseVersion) {
		// Normalizes the stored version to two decimals, so 1.1 becomes 1.10 before it is stepped
		// or formatted.
		return BigDecimalUtil.roundHalfUp(databaseVersion, 2);
	}
}
