/*
 * Reads database connection settings from the INI file named by the "ArquivoINI" property, stores
 * them in BasicDAOJDBC's static fields, and then runs DatabaseUpdater with a SinfUpdaterInfo.
 * preparaConexao has to run before the updater, because SinfUpdaterInfo.createConnection reads
 * those same static fields. ultimaVersao reports the highest N among the bundled versaoN.sql
 * scripts. It lists them either from a plain classpath directory or from inside a jar. Both public
 * entry points write their outcome through salvarArquivoRetorno: a message on failure, and the
 * version number or the no-argument save on success.
 */
package br.com.prisanor.sinfutil.atualizacaobanco;

import br.com.projetusinformatica.novelty2.commons.persistence.DatabaseUpdater;
import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutillib.comunicacao.BasicProperties;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import novelty.function.IOFunc;
import novelty.function.UtilFunc;

public class AtualizacaoBanco extends BasicProperties {
	/**
	 * Path of the INI file, cached after the first non-blank lookup in getArquivoINI.
	 */
	private String arquivoINI;

	private void preparaConexao() throws Exception {
		Properties properties = null;
		try {
			String fileAux = IOFunc.readFileAsStringISO8859_1(getArquivoINI());
			// In the Properties format a backslash is an escape character, so a Windows path like
			// C:\dados\base.fdb would lose its separators when loaded. Forward slashes survive,
			// and the INI file on disk is rewritten with them before it is parsed.
			fileAux = fileAux.replace("\\", "/");
			IOFunc.saveStringAsFile(fileAux, getArquivoINI());

			properties = IOFunc.readFileProppertiesISO8859_1(getArquivoINI());
			BasicDAOJDBC.setConnectionStr(properties.getProperty("Database"));
			BasicDAOJDBC.setUser(properties.getProperty("User_Name"));
			BasicDAOJDBC.setPassword(properties.getProperty("Password"));
		} catch (Exception e) {
			// Only the cause's message is kept and appended under a fixed heading; atualizar then
			// writes it to the return file.
			throw new Exception("Falha conectando ao banco de dados\r\n"+e.getMessage());
		}
	}
	private String getArquivoINI() {
		// The property is read again only while the cached value is blank.
		if(UtilFunc.isClear(arquivoINI)) {
			arquivoINI = getProperty("ArquivoINI");
		}
		return arquivoINI;
	}
	private int getNroUsuariosLogados() {
		// A missing or non-numeric value throws NumberFormatException, which atualizar catches and
		// reports like any other failure.
		return new Integer (getProperty("NroUsuariosLogados"));
	}
	
	public void atualizar() {
		try {
			preparaConexao();
			
			// SinfUpdaterInfo.validateBeforeExecute rejects the run when this count is above one.
			new DatabaseUpdater(new SinfUpdaterInfo(getNroUsuariosLogados())).prepareDatabase();
			
			salvarArquivoRetorno();
		} catch (Exception e) {
			salvarArquivoRetorno(e.getMessage());
		}
	}
	
	public void ultimaVersao() {
		try {
			String ultimaVersao = getUltimaVersaoSQL();
			salvarArquivoRetorno(ultimaVersao);
		} catch (Exception e) {
			salvarArquivoRetorno(e.getMessage());
		}
	}
	private String getUltimaVersaoSQL() throws Exception {
		String packageName = "br/com/prisanor/sinfutil/atualizacaobanco/sql/";
		
		List<String> sqls = getSQLs(packageName);
		List<Integer> versoes = new ArrayList<Integer>();
		for (String sql : sqls) {
			// A name like "versao105.sql" becomes 105, matching how SinfUpdaterInfo names the
			// script for version 1.05.
			versoes.add(Integer.valueOf(sql.replace("versao", "").replace(".sql", "")));
		}
		// The values are compared as numbers, not strings, so 99 sorts below 105. With no scripts
		// found, get(-1) throws and ultimaVersao writes that exception's message instead.
		Collections.sort(versoes);
		String ultimaVersao = String.valueOf(versoes.get(versoes.size()-1));
		
		return ultimaVersao;
	}
	
	public List<String> getSQLs(String packageName) throws ClassNotFoundException, IOException {
		URL resource = Thread.currentThread().getContextClassLoader().getResource(packageName);
		String path = URLDecoder.decode(resource.getFile(), "UTF-8");
		
		List<String> sqls = new ArrayList<String>();
		// Inside a jar the decoded resource path looks like "file:/.../app.jar!/br/com/...", so it
		// cannot be listed as a directory.
		if(path.startsWith("file:") && path.contains("!")) {
			sqls.addAll(findSQLs(path, packageName));
		} else {
			sqls.addAll(findSQLs(path));
		}
		
		return sqls;
	}
	private List<String> findSQLs(String path){
		List<String> sqls = new ArrayList<String>();
		File dir = new File(path);
		// Only file names are kept, not paths, and only those ending in ".sql".
		for(File file : dir.listFiles()) {
			if(file.getName().endsWith(".sql"))
				sqls.add(file.getName());
		}
		return sqls;
	}
	private List<String> findSQLs(String path, String packageName) throws MalformedURLException, IOException {
		List<String> sqls = new ArrayList<String>();

		// The part before "!" is the jar's own file URL, and the jar is scanned entry by entry as
		// a zip stream.
		URL jar = new URL(path.split("!")[0]);
		try (ZipInputStream zip = new ZipInputStream(jar.openStream())) {
			ZipEntry entry;
			// Only the .sql entries under the package are listed, without the package prefix.
			while((entry = zip.getNextEntry()) != null) {
				if(entry.getName().startsWith(packageName) && entry.getName().endsWith(".sql"))
					sqls.add(entry.getName().replaceAll(packageName, ""));
			}
		}
		
		return sqls;
	}
}
