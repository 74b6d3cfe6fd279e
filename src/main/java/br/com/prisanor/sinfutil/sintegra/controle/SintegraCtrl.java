/*
 * Drives one run of an electronic fiscal-file export from a properties-backed configuration.
 * gerar() shows a progress window, connects to the database using an INI file, and looks up the
 * company. It then runs the main generation and, when enabled, one extra generation for each
 * substitute-taxpayer UF registered for that company. Nearly every setting is read lazily from the
 * inherited properties on first access and cached in a field, so generation code can read it back
 * through this controller, which is handed to SintegraParametro first. The window, product and
 * service controllers are also created on first use and shared by every generation in the run.
 */
package br.com.prisanor.sinfutil.sintegra.controle;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoConvenio;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoFinalidade;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoNatureza;
import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBC;
import br.com.prisanor.sinfutil.dataaccess.BasicDAOJDBCTeste;
import br.com.prisanor.sinfutil.sintegra.modelo.empresa.Empresa;
import br.com.prisanor.sinfutil.sintegra.modelo.empresa.EmpresaDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.empresa.EmpresaIESubTrib;
import br.com.prisanor.sinfutil.sintegra.modelo.produto.ProdutoCtrl;
import br.com.prisanor.sinfutil.sintegra.modelo.servico.ServicoCtrl;
import br.com.prisanor.sinfutil.visao.TelaComunicacao;
import br.com.prisanor.sinfutillib.comunicacao.BasicProperties;
import br.com.prisanor.sinfutillib.function.Message;

import java.awt.Cursor;
import java.util.Properties;

import novelty.function.IOFunc;
import novelty.function.UtilFunc;

/**
 * Setting fields double as caches: a null or clear value means not read yet, and a value set
 * through a setter overrides the property until the field is cleared again.
 */
public class SintegraCtrl extends BasicProperties {

	/**
	 * Data inicial no formato dd/mm/yyyy.
	 */
	private String dtInicial;

	/**
	 * Data inicial do período de validade no formato dd/mm/yyyy.
	 */
	private String dtIniPerValidade;

	/**
	 * Data final do período de validade no formato dd/mm/yyyy.
	 */
	private String dtFimPerValidade;

	/**
	 * Data final no formato dd/mm/yyyy.
	 */
	private String dtFinal;

	/**
	 * Número do inventário para utilizar.
	 */
	private Long idInventario;

	/**
	 * Caminho completo do arquivo de configuração para conexação ao banco de
	 * dados.
	 */
	private String arquivoINI;

	/**
	 * Empresa para geração.
	 */
	private Empresa empresa;

	/**
	 * Flag para geração dos registros 60I
	 */
	private String gerarRegistro60I;

	/**
	 * Flag para geração dos registros 60R
	 */
	private String gerarRegistro60R;

	/**
	 * Pasta para geração do arquivo do sintegra.
	 */
	private String pastaGerarArqSintegra;

	/**
	 * Pasta temporária.
	 */
	private String pastaTemporaria;

	/**
	 * Flag de geração do CALIMA
	 */
	private Boolean gerarCalima;
	
	/**
	 * Flag de geração da restituição da STs
	 */
	private Boolean gerarRestituicaoICMSST;
	
	/**
	 * Flag para gerar arquivo separado para as inscrições de substituto trib
	 * existentes.
	 */
	private Boolean gerarArquivoSeparadoIESubTrib;

	/**
	 * Código do convênio utilizado
	 */
	private EnumCodigoConvenio codigoConvenio;

	/**
	 * Código da natureza utilizado.
	 */
	private EnumCodigoNatureza codigoNatureza;

	/**
	 * Código da finalidade do arquivo a ser gerado.
	 */
	private EnumCodigoFinalidade codigoFinalidade;

	/**
	 * Flag para truncar o número do documento de notas de frete.
	 */
	private Boolean truncarNumDocCte;

	/**
	 * UF do substituto tributário selecionada para a geração.
	 */
	private String ufSubTribSelecionada;

	/**
	 * Created by getProdutoCtrl on first use and kept for the whole run; its code list is cleared
	 * before each per-UF generation.
	 */
	private ProdutoCtrl produtoCtrl;

	private ServicoCtrl servicoCtrl;

	/**
	 * Progress window, created and shown by getTela on first call; every status and error message
	 * in this class goes through it.
	 */
	private TelaComunicacao tela;

	public void setDtInicial(String dtInicial) {
		this.dtInicial = dtInicial;
	}

	public void setDtFinal(String dtFinal) {
		this.dtFinal = dtFinal;
	}

	/**
	 * Returns false after showing the cause when the INI file cannot be read or the connection
	 * test fails; on success the static connection string, user and password of BasicDAOJDBC are
	 * set for later DAO calls.
	 */
	private boolean testarConexao() {
		getTela().addInformacao("");
		getTela().addInformacao("Conectando ao banco de dados...");
		Properties properties = null;
		try {
			String fileAux = IOFunc.readFileAsStringISO8859_1(getArquivoINI());
			// The INI file itself is rewritten on disk with forward slashes before it is loaded,
			// so backslashes in its values are not taken as properties escapes.
			fileAux = fileAux.replace("\\", "/");
			IOFunc.saveStringAsFile(fileAux, getArquivoINI());
			properties = IOFunc.readFileProppertiesISO8859_1(getArquivoINI());
			BasicDAOJDBC.setConnectionStr(properties.getProperty("Database"));
			BasicDAOJDBC.setUser(properties.getProperty("User_Name"));
			BasicDAOJDBC.setPassword(properties.getProperty("Password"));
		} catch (Exception e) {
			String erro = "Falha abrindo arquivo de configuração do banco \"" + getArquivoINI() + "\"";
			getTela().addErro(erro);
			Message.msgErro(erro);
			return false;
		}
		try {
			BasicDAOJDBCTeste.getInstance().conectar();
		} catch (Exception e) {
			String erro = "Falha conectando ao banco de dados";
			getTela().addErro(erro);
			Message.msgErro(erro);
			return false;
		}
		getTela().addInformacaoIdent("Conexão efetuada com sucesso");
		return true;
	}

	/**
	 * This is usually the first access to the dates and the three Reg10 codes, so a missing or
	 * malformed property fails here, before the database is touched, and the exception leaves
	 * gerar after its finally block restores the window.
	 */
	private void ajustarTelaAoIniciar() {
		getTela().setExtendedState(TelaComunicacao.MAXIMIZED_BOTH);
		getTela().addInformacao("Iniciando processo...");
		getTela().setDefaultCloseOperation(TelaComunicacao.DO_NOTHING_ON_CLOSE);
		getTela().getRootPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getTela().getInformationList().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getTela().addInformacaoIdent("Data inicial: " + getDtInicial());
		getTela().addInformacaoIdent("Data final: " + getDtFinal());
		getTela().addInformacaoIdent("Identificação da estrutura do arquivo: " + getCodigoConvenio());
		getTela().addInformacaoIdent("Natureza das operações: " + getCodigoNatureza());
		getTela().addInformacaoIdent("Finalidade do arquivo eletrônico: " + getCodigoFinalidade());
	}

	/**
	 * Unlike ajustarTelaAoIniciar, it also disables the close button and writes no parameter
	 * summary.
	 */
	private void ajustarTelaImportarAoIniciar() {
		getTela().setExtendedState(TelaComunicacao.MAXIMIZED_BOTH);
		getTela().addInformacao("Iniciando processo...");
		getTela().getBtFechar().setEnabled(false);
		getTela().setDefaultCloseOperation(TelaComunicacao.DO_NOTHING_ON_CLOSE);
		getTela().getRootPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getTela().getInformationList().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Re-enables the close button and switches closing to EXIT_ON_CLOSE, so closing the window
	 * after a run ends the application.
	 */
	private void ajustarTelaAoFinalizar() {
		getTela().addInformacao("");
		getTela().addInformacao("Processo finalizado");
		getTela().getBtFechar().setEnabled(true);
		getTela().getBtFechar().requestFocus();
		getTela().getRootPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		getTela().getInformationList().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		getTela().setDefaultCloseOperation(TelaComunicacao.EXIT_ON_CLOSE);
	}

	/**
	 * The finally block restores the window on every exit, including the early return after a
	 * failed connection and any runtime exception, which still propagates to the caller.
	 */
	public void gerar() {
		try {
			// preparar parametros do sistema.
			SintegraParametro.setSintegraCtrl(this);
			salvarArquivoRetorno();
			ajustarTelaAoIniciar();

			// testar conexao ao bd.
			if (!testarConexao()) {
				return;
			}

			// se encontrou a empresa, iniciar geracao.
			if (getEmpresa() != null) {
				getTela().addInformacaoIdent("Empresa para geração: " + getEmpresa().getNempresa() + " - " + getEmpresa().getRazaoSocial());
				processarGeracao();
			} else {
				String erro = "Empresa não encontrada";
				getTela().addErro(erro);
				Message.msgErro(erro);
			}
		} finally {
			ajustarTelaAoFinalizar();
		}
	}

	/**
	 * The two try blocks are independent: a failure in the main generation is shown and the per-UF
	 * files are still attempted, while a failure inside the loop ends it and skips the remaining
	 * UFs.
	 */
	private void processarGeracao() {
		SintegraGeracao sintegraGeracao;

		// gerar primeiro o principal. pode ser o calima ou o sintegra normal.
		try {
			// Only the main file can use the CALIMA variant; every per-UF file below uses plain
			// SintegraGeracao.
			if (!isGerarCalima()) {
				sintegraGeracao = new SintegraGeracao();
			} else {
				sintegraGeracao = new SintegraGeracaoCalima();
			}
			getTela().setSintegraGeracao(sintegraGeracao);
			sintegraGeracao.gerar();
		} catch (Exception e) {
			getTela().addErro(e);
		}

		// gerar arquivos do sintegra separado substituto tributario.
		try {
			if (getGerarArquivoSeparadoIESubTrib()) {
				// percorrer todos os substituto tributarios existentes.
				for (EmpresaIESubTrib ieSubTrib : getEmpresa().getIesSubTrib()) {
					// gerar por UF do substituto tributario.
					dtInicial = null;
					// Clearing both dates makes getDtInicial and getDtFinal parse the properties
					// again on their next call, which also resets the validity-period dates, so
					// values set through the setters during the previous generation are dropped.
					dtFinal = null;
					sintegraGeracao = new SintegraGeracao();
					getTela().addInformacao("", false);
					getTela().addInformacao("", false);
					getTela().addInformacao("GERANDO ARQUIVO SUBSTITUTO TRIBUTÁRIO - " + ieSubTrib.getUf(), false);
					getTela().addInformacao("", false);
					// The product codes gathered by the previous generation are discarded so each
					// UF file starts from an empty list in the shared ProdutoCtrl.
					getProdutoCtrl().getCodigos().clear();
					// Set before gerar() so getUfSubTribSelecionada names this UF while its file
					// is generated.
					setUfSubTribSelecionada(ieSubTrib.getUf());
					getTela().setSintegraGeracao(sintegraGeracao);
					sintegraGeracao.gerar();
				}
			}
		} catch (Exception e) {
			getTela().addErro(e);
		}
	}

	/**
	 * Reads DataInicial as yyyymmdd (year in the first four characters, month in the next two, day
	 * from the seventh on) and returns dd/mm/yyyy, also copying it to the validity-period start; a
	 * missing property raises NullPointerException and one shorter than six characters
	 * StringIndexOutOfBoundsException.
	 */
	public String getDtInicial() {
		if (dtInicial == null) {
			String aux = getProperty("DataInicial");
			dtInicial = aux.substring(6) + "/" + aux.substring(4, 6) + "/" + aux.substring(0, 4);
			setDtIniPerValidade(dtInicial);
		}
		return dtInicial;
	}

	/**
	 * Same conversion for DataFinal, which also sets the validity-period end.
	 */
	public String getDtFinal() {
		if (dtFinal == null) {
			String aux = getProperty("DataFinal");
			dtFinal = aux.substring(6) + "/" + aux.substring(4, 6) + "/" + aux.substring(0, 4);
			setDtFimPerValidade(dtFinal);
		}
		return dtFinal;
	}

	/**
	 * GerarReg60i is looked up again on every call while the cached value is clear by
	 * UtilFunc.isClear; only exactly T enables 60I records.
	 */
	public boolean isGerarRegistro60I() {
		if (UtilFunc.isClear(gerarRegistro60I)) {
			gerarRegistro60I = getProperty("GerarReg60i");
		}
		return gerarRegistro60I != null && gerarRegistro60I.equals("T");
	}

	public String getPastaGerarArqSintegra() {
		if (UtilFunc.isClear(pastaGerarArqSintegra)) {
			pastaGerarArqSintegra = getProperty("PastaGerarArqSintegra");
		}
		return pastaGerarArqSintegra;
	}

	public String getPastaTemporaria() {
		if (UtilFunc.isClear(pastaTemporaria)) {
			pastaTemporaria = getProperty("PastaTemporaria");
		}
		return pastaTemporaria;
	}

	/**
	 * Long.valueOf throws NumberFormatException when IdInventario is missing or not an integer;
	 * nothing is cached then, so the next call tries again.
	 */
	public Long getIdInventario() {
		if (idInventario == null) {
			String aux = getProperty("IdInventario");
			idInventario = Long.valueOf(aux);
		}
		return idInventario;
	}

	public String getArquivoINI() {
		if (UtilFunc.isClear(arquivoINI)) {
			arquivoINI = getProperty("ArquivoINI");
		}
		return arquivoINI;
	}

	/**
	 * The title is chosen by isGerarCalima only when the window is created.
	 */
	public TelaComunicacao getTela() {
		if (tela == null) {
			tela = new TelaComunicacao();
			tela.setVisible(true);
			if (!isGerarCalima()) {
				tela.setTitle("Geração para o SINTEGRA");
			} else {
				tela.setTitle("Geração para o CALIMA");
			}
		}
		return tela;
	}

	/**
	 * Campo10Reg10 must hold an integer, otherwise parseInt throws NumberFormatException; the two
	 * getters below parse Campo11Reg10 and Campo12Reg10 the same way.
	 */
	public EnumCodigoConvenio getCodigoConvenio() {
		if (codigoConvenio == null) {
			codigoConvenio = EnumCodigoConvenio.fromInt(Integer.parseInt(getProperty("Campo10Reg10")));
		}
		return codigoConvenio;
	}

	public EnumCodigoNatureza getCodigoNatureza() {
		if (codigoNatureza == null) {
			codigoNatureza = EnumCodigoNatureza.fromInt(Integer.parseInt(getProperty("Campo11Reg10")));
		}
		return codigoNatureza;
	}

	public EnumCodigoFinalidade getCodigoFinalidade() {
		if (codigoFinalidade == null) {
			codigoFinalidade = EnumCodigoFinalidade.fromInt(Integer.parseInt(getProperty("Campo12Reg10")));
		}
		return codigoFinalidade;
	}

	public Empresa getEmpresa() {
		if (empresa == null) {
			try {
				// Any lookup failure leaves the company null and shows its cause. Because null is not
				// cached, the next call tries the lookup again.
				empresa = EmpresaDAO.getInstance().findEmpresa(getProperty("Empresa"));
			} catch (Exception e) {
				empresa = null;
				getTela().addErro(e);
			}
		}
		return empresa;
	}

	public ProdutoCtrl getProdutoCtrl() {
		if (produtoCtrl == null) {
			produtoCtrl = new ProdutoCtrl();
		}
		return produtoCtrl;
	}

	public ServicoCtrl getServicoCtrl() {
		if (servicoCtrl == null) {
			servicoCtrl = new ServicoCtrl();
		}
		return servicoCtrl;
	}

	/**
	 * Same caching as isGerarRegistro60I, for the GerarReg60r property.
	 */
	public boolean isGerarRegistro60R() {
		if (UtilFunc.isClear(gerarRegistro60R)) {
			gerarRegistro60R = getProperty("GerarReg60r");
		}
		return gerarRegistro60R != null && gerarRegistro60R.equals("T");
	}

	/**
	 * The Boolean field is tri-state: null means not read yet; once read, a blank property gives
	 * false and only exactly T gives true, and the answer is kept for the rest of the run.
	 */
	public boolean isGerarCalima() {
		if (gerarCalima == null) {
			String r = getProperty("GerarCalima");
			if (UtilFunc.isClear(r)) {
				gerarCalima = false;
			} else {
				gerarCalima = r.equals("T");
			}
		}
		return gerarCalima;
	}
	
	/**
	 * Same pattern, reading the property key exactly as written, gerarRestituicaoICMSST.
	 */
	public boolean isGerarRestituicaoICMSST() {
		if (gerarRestituicaoICMSST== null) {
			String r = getProperty("gerarRestituicaoICMSST");
			if (UtilFunc.isClear(r)) {
				gerarRestituicaoICMSST = false;
			} else {
				gerarRestituicaoICMSST = r.equals("T");
			}
		}
		return gerarRestituicaoICMSST;
	}
	
	/**
	 * Same pattern for GerarArquivoUFSubTrib; processarGeracao uses it to decide whether the
	 * per-UF files are generated.
	 */
	public Boolean getGerarArquivoSeparadoIESubTrib() {
		if (gerarArquivoSeparadoIESubTrib == null) {
			String r = getProperty("GerarArquivoUFSubTrib");
			if (UtilFunc.isClear(r)) {
				gerarArquivoSeparadoIESubTrib = false;
			} else {
				gerarArquivoSeparadoIESubTrib = r.equals("T");
			}
		}
		return gerarArquivoSeparadoIESubTrib;
	}

	/**
	 * Same pattern for TruncarNumDocCte; the Boolean returned is never null.
	 */
	public Boolean isTruncarNumDocCte() {
		if (truncarNumDocCte == null) {
			String r = getProperty("TruncarNumDocCte");
			if (UtilFunc.isClear(r)) {
				truncarNumDocCte = false;
			} else {
				truncarNumDocCte = r.equals("T");
			}
		}
		return truncarNumDocCte;
	}

	/**
	 * Null until processarGeracao starts its per-UF loop; afterwards it keeps the UF of the last
	 * file generated.
	 */
	public String getUfSubTribSelecionada() {
		return ufSubTribSelecionada;
	}

	public void setUfSubTribSelecionada(String ufSubTribSelecionada) {
		this.ufSubTribSelecionada = ufSubTribSelecionada;
	}

	/**
	 * getDtInicial also calls this whenever it parses DataInicial, overwriting any value set here
	 * earlier.
	 */
	public void setDtIniPerValidade(String dtIniPerValidade) {
		this.dtIniPerValidade = dtIniPerValidade;
	}

	public String getDtIniPerValidade() {
		return dtIniPerValidade;
	}

	public void setDtFimPerValidade(String dtFimPerValidade) {
		this.dtFimPerValidade = dtFimPerValidade;
	}

	public String getDtFimPerValidade() {
		return dtFimPerValidade;
	}

}
