/*
 * Builds a SINTEGRA text file for one company and period. It turns fiscal documents, reductions Z,
 * inventory, export and ST refund data into Registro objects and hands them to a GeradorSintegra,
 * then re-encodes the written file. executeRun drives the whole run. It creates the generator,
 * validates reductions Z and writes registers 10 and 11 once. It then narrows the shared
 * controller's start and end dates to one day at a time, reloads the per-day lists held by the
 * *Thread singletons and runs the day-level generators; period-level registers follow the loop.
 * Fields carry state between steps: the inutilized-number set of the current day, per-register
 * counters, and flags that decide whether the no-movement registers 88SMS and 88SME are written.
 * Protected hooks (configurar*, newInstance*, getTitulo, isMostrarRegistrosNaoGerados,
 * isTotalizarPorCfopReg60D) let a subclass change or drop records; the versions shown accept every
 * record or do nothing.
 */
package br.com.prisanor.sinfutil.sintegra.controle;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumAtividadeEmpresa;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumCodigoPosse;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumNaturezaExportacao;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoNota;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoDocumentoExportacao;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoEmitente;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoFrete;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoOperacaoConcessionaria;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoRelacionamento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumVersaoEAN;
import br.com.projetusinformatica.novelty2.commons.exception.NoveltyException;
import br.com.projetusinformatica.novelty2.text.generator.annotation.enumerated.EnumTypeGeneration;
import br.com.prisanor.sinfutil.sintegra.controle.thread.BasicThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.ConhecimentoTransporteEntradaThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.ConhecimentoTransporteSaidaThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.EntradaProdutoCanceladoThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.EntradaProdutoThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.EntradaThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.EntradasServicoThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.GuiaGNRESaidaEntradaThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.NfeInutilizadasThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.SaidaProdutoCanceladoThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.SaidaProdutoThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.SaidaServicoThread;
import br.com.prisanor.sinfutil.sintegra.controle.thread.SaidaThread;
import br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte.ConhecimentoTransporte;
import br.com.prisanor.sinfutil.sintegra.modelo.empresa.Empresa;
import br.com.prisanor.sinfutil.sintegra.modelo.empresa.EnumAtividadeEmpresaSINF;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaida;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaDivisaoProduto;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaFunc;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaProduto;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaTotalCFOP;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaTotalProdutoDiario;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaTotalProdutoDiario61;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.EntradaSaidaTotalProdutoMensal;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.GuiaGNRE;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.MaquinaRegistradoraCon;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.NfeInutilizadas;
import br.com.prisanor.sinfutil.sintegra.modelo.entradasaida.SaidaDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.exportacao.Exportacao;
import br.com.prisanor.sinfutil.sintegra.modelo.exportacao.ExportacaoDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.exportacao.NaturezaExportacaoEnum;
import br.com.prisanor.sinfutil.sintegra.modelo.inventario.Inventario;
import br.com.prisanor.sinfutil.sintegra.modelo.inventario.InventarioDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.inventario.InventarioFunc;
import br.com.prisanor.sinfutil.sintegra.modelo.produto.Produto;
import br.com.prisanor.sinfutil.sintegra.modelo.produto.ProdutoDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.reducaoz.ReducaoZ;
import br.com.prisanor.sinfutil.sintegra.modelo.reducaoz.ReducaoZAliquota;
import br.com.prisanor.sinfutil.sintegra.modelo.reducaoz.ReducaoZDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost.RessarcimentoST;
import br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost.RessarcimentoSTDAO;
import br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost.RessarcimentoSTEntrada;
import br.com.prisanor.sinfutil.sintegra.modelo.ressarcimentost.RessarcimentoSTEntradaProduto;
import br.com.prisanor.sintegra.GeradorSintegra;
import br.com.prisanor.sintegra.pojo.Registro10;
import br.com.prisanor.sintegra.pojo.Registro11;
import br.com.prisanor.sintegra.pojo.Registro50;
import br.com.prisanor.sintegra.pojo.Registro51;
import br.com.prisanor.sintegra.pojo.Registro53;
import br.com.prisanor.sintegra.pojo.Registro54;
import br.com.prisanor.sintegra.pojo.Registro55;
import br.com.prisanor.sintegra.pojo.Registro56;
import br.com.prisanor.sintegra.pojo.Registro60A;
import br.com.prisanor.sintegra.pojo.Registro60Base;
import br.com.prisanor.sintegra.pojo.Registro60D;
import br.com.prisanor.sintegra.pojo.Registro60I;
import br.com.prisanor.sintegra.pojo.Registro60M;
import br.com.prisanor.sintegra.pojo.Registro60R;
import br.com.prisanor.sintegra.pojo.Registro61;
import br.com.prisanor.sintegra.pojo.Registro61R;
import br.com.prisanor.sintegra.pojo.Registro70;
import br.com.prisanor.sintegra.pojo.Registro71;
import br.com.prisanor.sintegra.pojo.Registro74;
import br.com.prisanor.sintegra.pojo.Registro75;
import br.com.prisanor.sintegra.pojo.Registro85;
import br.com.prisanor.sintegra.pojo.Registro86;
import br.com.prisanor.sintegra.pojo.Registro88EAN;
import br.com.prisanor.sintegra.pojo.Registro88SME;
import br.com.prisanor.sintegra.pojo.Registro88SMS;
import br.com.prisanor.sintegra.pojo.Registro88STES;
import br.com.prisanor.sintegra.pojo.Registro88STITNF;

import com.google.common.base.Charsets;
import com.google.common.io.Files;
import com.google.common.io.LineProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import novelty.function.BigDecimalUtil;
import novelty.function.DateTimeUtilString;
import novelty.function.TextFunc;
import novelty.function.UtilFunc;

/**
 * Is itself a BasicThread: gerar starts it with runAndWait, and the overridden executeRun holds
 * the whole generation. Every input is read from the controller returned by
 * SintegraParametro.getSintegraCtrl(), and this class overwrites that controller's start and end
 * dates while it works.
 */
public class SintegraGeracao extends BasicThread {

	/**
	 * Created once per run in inicializarProcesso. Every register method adds its records to this
	 * same instance, and gerar() on it produces the file at the end, so it must not be replaced
	 * between steps.
	 */
	private GeradorSintegra gerador;
	/**
	 * Count of 55 records. gerarRegistro50_55 resets it at its start, once per day, and
	 * gerarRegistro55 increments it, so the logged total covers the current day only.
	 */
	private Long totalRegistro55;
	/**
	 * Count of 56 records. gerarRegistro54_56 resets it for each day and adicionarRegistro56
	 * increments it only when it actually adds a record.
	 */
	private Long totalRegistro56;
	/**
	 * Count of 60A records. gerarRegistro60M_60A resets it each day and adicionarRegistro60A
	 * increments it once per record added.
	 */
	private Long totalRegistro60A;
	/**
	 * Count of 88EAN records. gerarRegistro75_88EAN resets it and adicionarRegistro88EAN
	 * increments it; it is logged once after both product and service passes.
	 */
	private Long totalRegistro88EAN;
	/**
	 * Count of 88STITNF records. gerarRegistro88STES_88STITNF resets it and
	 * adicionarRegistro88STITNF increments it.
	 */
	private Long totalRegistro88STITNF;
	/**
	 * Cached by getNomeArquivo on its first call. inicializarProcesso makes that call before the
	 * day loop narrows the controller dates, so the name keeps the full period. Later calls return
	 * the same value even while the dates hold a single day.
	 */
	private String nomeArquivo;
	/**
	 * Becomes true when any day produced exit documents for a register or any reduction Z was
	 * found. Only gerarRegistro88SMS reads it, after the loop, so it reflects the whole period.
	 */
	private boolean saidasGeradas;
	/**
	 * Becomes true when any day produced entry documents for a register. gerarRegistro88SME writes
	 * its record only when both this flag and ctrGeradas stay false.
	 */
	private boolean entradasGeradas;
	/**
	 * Becomes true when a transport-document list used for register 70 or 71 is non-empty; it
	 * counts as entry movement for 88SME.
	 */
	private boolean ctrGeradas;
	/**
	 * Inutilized NF-e ranges of the current day. executeRun sets it inside the loop before
	 * gerarRegistro50_55 runs, and gerarRegistro50_55 passes it on to gerarRegistro50Inutilizadas.
	 */
	private List<NfeInutilizadas> nfeInutilizadas;
	/**
	 * Ids of inutilization ranges already turned into 50 records. A range that shows up again on a
	 * later day is skipped, so each id yields its records only once per instance.
	 */
	private List<Long> nfeInutilizadasIdRegistrados = new ArrayList<Long>();
	// Numeros das NF-e inutilizadas do dia em processamento
	private Map<String, String> intervaloNfeInutilizadas;

	/**
	 * Public entry point. It runs the whole generation; on an exception it reports it on the
	 * controller's screen and then rethrows it, so the caller also sees the failure.
	 */
	public void gerar() throws Exception {
		try {
			runAndWait();
		} catch (Exception e) {
			SintegraParametro.getSintegraCtrl().getTela().addErro(e);
			throw e;
		}
	}

	/**
	 * Chooses between two paths. With the ST refund option set, only registers 10, 11 and
	 * 88STES/88STITNF are produced, and their data is read for the start date alone. Otherwise the
	 * reductions Z must validate; if they do not, nothing is generated and null is returned. Both
	 * paths write 10 and 11 while the controller still holds the full period, because those
	 * records read getDtInicial and getDtFinal. Both paths convert the file only after
	 * gerador.gerar() returns true.
	 */
	@Override
	protected Object executeRun() throws Exception {
		try {
			SintegraParametro.getSintegraCtrl().getTela().getLbStatus().setText("Iniciando...");
			// Must run first. It builds gerador, which every later step writes to, and through the
			// factory it caches the file name while the dates still span the full period.
			inicializarProcesso();

			// Both dates are saved before any change, because the code below overwrites the
			// controller's dates. dataAux then walks the period one day at a time.
			String dataAux = SintegraParametro.getSintegraCtrl().getDtInicial();
			String dataFinal = SintegraParametro.getSintegraCtrl().getDtFinal();

			if (SintegraParametro.getSintegraCtrl().isGerarRestituicaoICMSST()) {
				gerarRegistro10();
				gerarRegistro11();
				// Both dates are set to the start date, so the data loaded below covers only that
				// single day, whatever end date was chosen.
				SintegraParametro.getSintegraCtrl().setDtInicial(dataAux);
				SintegraParametro.getSintegraCtrl().setDtFinal(dataAux);
				// Cached lists are cleared before buscarInformacoesBanco, so the sources read
				// again with the narrowed dates instead of keeping lists from an earlier state.
				limparObjetosGeracao();
				buscarInformacoesBanco();
				gerarRegistro88STES_88STITNF();
				SintegraParametro.getSintegraCtrl().getTela().getLbStatus().setText("Finalizando...");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao(null);
				SintegraParametro.getSintegraCtrl().getTela()
						.addInformacao("Gerando o arquivo do Arquivo de Restituiçãoo do ICMS ST e ICMS Operação Própria, esse processo pode demorar alguns minutos...");
				// Writes all queued records to the file; the boolean result decides whether the
				// file is converted.
				boolean r = gerador.gerar();
				// On a false result the error is shown here and the file is not converted; null ends
				// the run without an exception.
				if (!r) {
					SintegraParametro.getSintegraCtrl().getTela().addErro("Geração com erro");
					return null;
				}

				// Conversion reads the finished file, so it can only follow a successful gerar
				// call.
				converterArquivo();

				return null;
			}

			// Returns false when some fiscal equipment has sales without a reduction Z or a
			// reduction Z without sales. The run then ends without building a file, but the
			// finally block still prints the path line.
			if (validarReducaoZ()) {
				gerarRegistro10();
				gerarRegistro11();
				// compareDate <= 0 makes the end date inclusive. A period from the first to the
				// third day of a month runs the body three times, once for each day.
				while (DateTimeUtilString.compareDate(dataAux, dataFinal) <= 0) {
					// Setting both dates to the current day makes every DAO and thread singleton
					// read only that day's documents. After the loop the controller keeps the last
					// processed day in both fields.
					SintegraParametro.getSintegraCtrl().setDtInicial(dataAux);
					SintegraParametro.getSintegraCtrl().setDtFinal(dataAux);
					// Clearing before loading is needed so that no singleton keeps the previous
					// day's lists.
					limparObjetosGeracao();
					buscarInformacoesBanco();
					// Read after buscarInformacoesBanco, which cleaned and fetched this
					// singleton's list for the current day.
					nfeInutilizadas = NfeInutilizadasThread.getInstance().getNfeInutilizadas();
					intervaloNfeInutilizadas = new HashMap<String, String>();
					for (NfeInutilizadas inutil : nfeInutilizadas) {
						// Expands each range into every number from start to end inclusive; a
						// range from 5 to 7 adds three keys, for 5, 6 and 7. Each number goes
						// through completeLeft with '0' and width 6, the same form
						// gerarRegistro50Inutilizadas uses for the record numbers.
						for (int i = Integer.parseInt(inutil.getNfInicialResposta()); i <= Integer.parseInt(inutil.getNfFinalResposta()); i++) {
							String numNfe = TextFunc.completeLeft(String.valueOf(i), '0', 6);
							intervaloNfeInutilizadas.put(numNfe, numNfe);
						}
					}

					// Day-level registers run in this fixed order against the lists loaded above.
					// Most of them filter with intervaloNfeInutilizadas and set the movement flags
					// used after the loop.
					gerarRegistro50_55();
					gerarRegistro51();
					gerarRegistro53();
					gerarRegistro54_56();
					gerarRegistro60M_60A();
					gerarRegistro60D();
					gerarRegistro60I();
					gerarRegistro60R();
					gerarRegistro61();
					gerarRegistro61R();
					gerarRegistro70();
					gerarRegistro71();
					gerarRegistro85();

					// addDays moves to the next day; the loop ends once dataAux passes dataFinal.
					dataAux = DateTimeUtilString.addDays(dataAux, 1);
				}

				// Period-level registers run once after the loop. 88SMS and 88SME depend on flags
				// gathered over every day, so they must stay after it. At this point the
				// controller dates equal the last day of the period.
				gerarRegistro88STES_88STITNF();
				gerarRegistro74();
				gerarRegistro88SMS();
				gerarRegistro88SME();
				gerarRegistro75_88EAN();
				SintegraParametro.getSintegraCtrl().getTela().getLbStatus().setText("Finalizando...");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao(null);
				SintegraParametro.getSintegraCtrl().getTela()
						.addInformacao("Gerando o arquivo do " + getTitulo() + ", esse processo pode demorar alguns minutos...");
				boolean r = gerador.gerar();
				if (!r) {
					SintegraParametro.getSintegraCtrl().getTela().addErro("Geração com erro");
					return null;
				}

				converterArquivo();

				return null;
			}

			return null;
		} finally {
			SintegraParametro.getSintegraCtrl().getTela().getLbStatus().setText("");
			SintegraParametro.getSintegraCtrl().getTela()
					.addInformacaoIdent("Arquivo gerado em: " + SintegraParametro.getSintegraCtrl().getPastaGerarArqSintegra() + getNomeArquivo());
		}
	}

	// Regrava o arquivo gerado em ISO-8859-1 com quebras de linha CRLF
	private void converterArquivo() throws IOException {

		// Both files sit in the output folder. The temporary file uses the final name with .parse
		// appended, and any copy left from a previous run is deleted first.
		File fileOrig = new File(SintegraParametro.getSintegraCtrl().getPastaGerarArqSintegra() + getNomeArquivo());
		File fileDest = new File(SintegraParametro.getSintegraCtrl().getPastaGerarArqSintegra() + getNomeArquivo() + ".parse");

		if (fileDest.exists())
			fileDest.delete();
		final FileOutputStream fos = new FileOutputStream(fileDest);
		// Files.readLines calls this once per line with the line terminator removed. Each line is
		// written back with CRLF and encoded as ISO-8859-1; String.getBytes replaces characters
		// that charset cannot hold with '?'.
		LineProcessor<String> processor = new LineProcessor<String>() {
			@Override
			public boolean processLine(String s) throws IOException {
				String linha = s + "\r\n";
				fos.write(linha.getBytes("ISO8859_1"));
				// Flushing after each line hands every line to the output stream as soon as it is
				// written.
				fos.flush();
				return true;
			}

			@Override
			public String getResult() {
				// No result is needed, because all output goes to fos as a side effect.
				return null;
			}
		};

		// The original file is read as UTF-8, so what gerador wrote is decoded with that charset
		// before being re-encoded.
		Files.readLines(fileOrig, Charsets.UTF_8, processor);

		// The stream is closed before the original is deleted. The temporary file is then moved
		// onto the original name, so only one file remains, under that name.
		fos.close();
		fileOrig.delete();
		Files.move(fileDest, fileOrig);

	}

	/**
	 * Returns true only when neither check below finds a problem. Each problem is listed on the
	 * controller's screen.
	 */
	private boolean validarReducaoZ() throws Exception {
		SintegraParametro.getSintegraCtrl().getTela().addInformacao(null);
		SintegraParametro.getSintegraCtrl().getTela().addInformacao("Validando reduções Z cadastradas...");
		List<MaquinaRegistradoraCon> maqsReg;
		boolean r = true;
		// First check: equipment with sales but no reduction Z. Only entries with a serial number
		// are listed and fail validation; entries whose serial number is null are ignored.
		maqsReg = SaidaDAO.getInstance().findLancamentosSemReducaoZ();
		if( maqsReg != null && maqsReg.size() > 0 )
		{
			r = true;
			for (MaquinaRegistradoraCon mr : maqsReg) {
				if( mr.getNroSerie() != null ){
					SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent(mr.toString(), 3);
					r = false;
				}
			}
			if( !r )
			{
				SintegraParametro.getSintegraCtrl().getTela().addErro("Existem lançamentos sem redução Z cadastrada");
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Equipamentos fiscais sem redução Z:", 2);
			}
		}
		// Second check: any reduction Z without sales fails validation, whatever its serial
		// number, and every such entry is listed.
		maqsReg = SaidaDAO.getInstance().findReducaoZSemLancamentos();
		if( maqsReg != null && maqsReg.size() > 0 )
		{
			r = false;
			SintegraParametro.getSintegraCtrl().getTela().addErro("Existem reduções Z sem lançamentos");
			SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Equipamentos fiscais sem lançamentos:", 2);
			for (MaquinaRegistradoraCon mr : maqsReg) {
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent(mr.toString(), 3);
			}
		}
		return r;
	}

	/**
	 * Title used in the screen messages; a subclass can return another title.
	 */
	protected String getTitulo() {
		return "SINTEGRA";
	}

	/**
	 * Fetches each source for the current day by calling its singleton's getter. executeRun calls
	 * limparObjetosGeracao just before this, and a few sources are also cleaned here right before
	 * their fetch.
	 */
	private void buscarInformacoesBanco() throws Exception {
		SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
		SintegraParametro.getSintegraCtrl().getTela()
				.addInformacao("Lendo informações do banco de dados do dia " + SintegraParametro.getSintegraCtrl().getDtFinal() + "...");
		SintegraParametro.getSintegraCtrl().getTela().getLbStatus()
				.setText("Processando dia " + SintegraParametro.getSintegraCtrl().getDtFinal() + "...");
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Saídas...");
		SaidaThread.getInstance().getEntradasSaidas();
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Entradas...");
		EntradaThread.getInstance().getEntradasSaidas();
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Conhecimentos de Transporte...");
		ConhecimentoTransporteEntradaThread.getInstance().getConhecimentoTransporte();
		ConhecimentoTransporteSaidaThread.getInstance().getConhecimentoTransporte();
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Guia GNRE...");
		GuiaGNRESaidaEntradaThread.getInstance().getGuiaGNRE();
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Produtos das saídas...");
		// SaidaProdutoThread is not cleared in limparObjetosGeracao, so this call is the only
		// clean it gets before each day's fetch.
		SaidaProdutoThread.getInstance().clean();
		SaidaProdutoThread.getInstance().getProdutos();
		
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Nota Fiscal eletrônica Inutilizadas ...");
		NfeInutilizadasThread.getInstance().clean();
		NfeInutilizadasThread.getInstance().getNfeInutilizadas();
		
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Serviços das saídas...");
		SaidaServicoThread.getInstance().clean();
		SaidaServicoThread.getInstance().getProdutos();
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Serviços das Entradas...");
		EntradasServicoThread.getInstance().clean();
		EntradasServicoThread.getInstance().getProdutos();
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Produtos cancelados das saídas...");
		SaidaProdutoCanceladoThread.getInstance().getProdutos();
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Produtos das entradas...");
		EntradaProdutoThread.getInstance().getProdutos();
		SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Produtos cancelados das entradas...");
		EntradaProdutoCanceladoThread.getInstance().getProdutos();
	}

	/**
	 * Empties the lists of the day-level sources before each reload. SaidaProdutoThread is not in
	 * this list; buscarInformacoesBanco cleans it instead.
	 */
	private void limparObjetosGeracao() {
		SaidaThread.getInstance().clean();
		EntradaThread.getInstance().clean();
		ConhecimentoTransporteEntradaThread.getInstance().clean();
		GuiaGNRESaidaEntradaThread.getInstance().clean();
		ConhecimentoTransporteSaidaThread.getInstance().clean();
		SaidaProdutoCanceladoThread.getInstance().clean();
		EntradaProdutoThread.getInstance().clean();
		EntradaProdutoCanceladoThread.getInstance().clean();
		SaidaServicoThread.getInstance().clean();
		EntradasServicoThread.getInstance().clean();
		NfeInutilizadasThread.getInstance().clean();
	}

	/**
	 * Prepares a run. It builds gerador, lists on screen the registers the options leave out and
	 * the ones never produced, and resets the three movement flags.
	 */
	private void inicializarProcesso() throws NoveltyException {
		SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
		SintegraParametro.getSintegraCtrl().getTela().addInformacao("Iniciando geração dos registros...");
		SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
		SintegraParametro.getSintegraCtrl().getTela().addInformacao("Buscando informações da empresa...");
		Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();

		// newInstaceGeradorArquivoTxt calls getNomeArquivo here, before any date change, so the
		// cached file name holds the full period.
		gerador = newInstaceGeradorArquivoTxt(empresa);

		// The notice block is shown when 60I is switched off or when the inventory id is null or
		// not above zero; such an id also makes gerarRegistro74 skip register 74.
		if ((!SintegraParametro.getSintegraCtrl().isGerarRegistro60I()) || SintegraParametro.getSintegraCtrl().getIdInventario() == null
				|| SintegraParametro.getSintegraCtrl().getIdInventario().compareTo(new Long(0L)) <= 0) {
			SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
			SintegraParametro.getSintegraCtrl().getTela().addInformacao("Registros selecionados para não gerar para o " + getTitulo() + " pelo cliente");
			if (!SintegraParametro.getSintegraCtrl().isGerarRegistro60I())
				SintegraParametro.getSintegraCtrl().getTela()
						.addInformacaoIdent("Registro 60I - Cupons Fiscais - Item do documento fiscal emitido por Terminal Ponto de Venda (PDV) ou equipamento Emissor de Cupom Fiscal (ECF)");
			if (!SintegraParametro.getSintegraCtrl().isGerarRegistro60R())
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 60R - Registro de Mercadoria/Produto ou Serviço Processado em Equipamento Emissor de Cupom Fiscal");
			if (SintegraParametro.getSintegraCtrl().getIdInventario() == null || SintegraParametro.getSintegraCtrl().getIdInventario().compareTo(new Long(0L)) <= 0)
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 74 - Registro de inventário");
		}

		// The list of registers this generator never writes is shown only when the hook returns
		// true, which it does here.
		if (isMostrarRegistrosNaoGerados()) {
			SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
			SintegraParametro.getSintegraCtrl().getTela().addInformacao("Registros que o sistema não gera para o SINTEGRA");
			SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 71 - informações de carga transportada");
			SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 76 - Serviços de comunicação / telecomunicação");
			SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 77 - Detalhamento dos serviços de comunicação / telecomunicação");
			SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 86 - informações complementares de exportações");
			SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 88TMA - Detalhamento de prestação pré-paga de telefonia");
			SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 88TMB - Recargas on-line/crédito virtual");
			SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Registro 88TMC - Ativações sem destaque do imposto");
		}

		// Reset once per run. The configurar*Geradas methods only ever set these flags to true.
		saidasGeradas = false;
		entradasGeradas = false;
		ctrGeradas = false;

	}

	/**
	 * Factory a subclass can override. It passes the company's CNPJ and IE, text-file mode, the
	 * output folder, the file name and the temporary folder to the generator.
	 */
	protected GeradorSintegra newInstaceGeradorArquivoTxt(Empresa empresa) throws NoveltyException {
		return new GeradorSintegra(empresa.getCnpj(), empresa.getIe(), EnumTypeGeneration.textFile, SintegraParametro.getSintegraCtrl().getPastaGerarArqSintegra(),
				getNomeArquivo(), SintegraParametro.getSintegraCtrl().getPastaTemporaria(), false);
	}

	/**
	 * Built once from the company number, both dates with slashes removed and, when one is
	 * selected, the ST state. Start d1, end d2 and state XX give SINTEGRA_<nempresa>_d1_d2_XX.txt;
	 * without a state the last part is left out. Later calls return the cached value even after
	 * the dates change.
	 */
	protected String getNomeArquivo() {
		if (nomeArquivo == null)
			nomeArquivo = "SINTEGRA_" + SintegraParametro.getSintegraCtrl().getEmpresa().getNempresa() + "_" + SintegraParametro.getSintegraCtrl().getDtInicial().replace("/", "") + "_"
					+ SintegraParametro.getSintegraCtrl().getDtFinal().replace("/", "")
					+ (!UtilFunc.isClear(SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada()) ? "_" + SintegraParametro.getSintegraCtrl().getUfSubTribSelecionada() : "")
					+ ".txt";
		return nomeArquivo;
	}

	/**
	 * Hook: when it returns true, inicializarProcesso lists the registers this generator never
	 * produces.
	 */
	protected boolean isMostrarRegistrosNaoGerados() {
		return true;
	}

	/**
	 * Only sets the flag. A null or empty list leaves it unchanged, so a true from an earlier step
	 * or day stays.
	 */
	private void configurarSaidasGeradas(final List<EntradaSaida> saidas) {
		if (saidas != null && saidas.size() > 0)
			saidasGeradas = true;
	}

	/**
	 * Same rule as configurarSaidasGeradas, applied to the entry flag.
	 */
	private void configurarEntradasGeradas(final List<EntradaSaida> entradas) {
		if (entradas != null && entradas.size() > 0)
			entradasGeradas = true;
	}

	/**
	 * Reductions Z count as exit movement, so they set saidasGeradas and can keep 88SMS from being
	 * written.
	 */
	private void configurarReducoesGeradas(final List<ReducaoZ> reducoes) {
		if (reducoes != null && reducoes.size() > 0)
			saidasGeradas = true;
	}

	/**
	 * Transport documents set their own flag, which 88SME checks together with the entry flag.
	 */
	private void configurarConhecimentosGerados(final List<ConhecimentoTransporte> conhecimentos) {
		if (conhecimentos != null && conhecimentos.size() > 0)
			ctrGeradas = true;
	}

	/**
	 * Writes the single 10 record from company data, the convention, purpose and nature codes, and
	 * the controller's current dates. When executeRun calls it, those dates are still the full
	 * period.
	 */
	private void gerarRegistro10() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 10 - Mestre do estabelecimento...");
				Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();
				Registro10 registro10 = new Registro10();
				registro10.setCgcMF(empresa.getCnpj());
				registro10.setCodigoConvenio(SintegraParametro.getSintegraCtrl().getCodigoConvenio());
				registro10.setCodigoFinalidade(SintegraParametro.getSintegraCtrl().getCodigoFinalidade());
				registro10.setCodigoNatureza(SintegraParametro.getSintegraCtrl().getCodigoNatureza());
				registro10.setDataFinal(SintegraParametro.getSintegraCtrl().getDtFinal());
				registro10.setDataInicial(SintegraParametro.getSintegraCtrl().getDtInicial());
				registro10.setFax(empresa.getTelefone2());
				registro10.setIe(empresa.getIe());
				registro10.setMunicipio(empresa.getCidade());
				registro10.setNome(empresa.getRazaoSocial());
				registro10.setUf(empresa.getUf());
				gerador.adicionarRegistro(registro10);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros gerados: " + 1);
				return null;
			}
		};
		thread.runAndWait();
	}

	/**
	 * Writes the single 11 record with the company's address and contact data.
	 */
	private void gerarRegistro11() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 11 - Dados complementares do informante...");
				Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();
				Registro11 registro11 = new Registro11();
				registro11.setBairro(empresa.getBairro());
				registro11.setCep(empresa.getCep());
				registro11.setComplemento(empresa.getComplemento());
				registro11.setLogradouro(empresa.getEndereco());
				registro11.setNomeContato(empresa.getNomeResponsavel());
				registro11.setTelefone(empresa.getTelefone());
				registro11.setNumero(empresa.getNumero());
				gerador.adicionarRegistro(registro11);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros gerados: " + 1);
				return null;
			}
		};
		thread.runAndWait();
	}

	/**
	 * Handles the current day. It first writes 55 records from GNRE guides, then 50 records for
	 * exits, inutilized numbers, Calima service exits when that option is on, and finally entries.
	 * The 55 counter is reset here, so its logged total is per day.
	 */
	private void gerarRegistro50_55() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				totalRegistro55 = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 50 - Notas fiscais...");
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Gerando registros do tipo 55 - Guia nacional de recolhimento de tributos estaduais...");

				// Keeps only the day's exits whose model is accepted by Registro50, passing the
				// inutilized-number set to the filter.
				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByModelos(SaidaThread.getInstance().getEntradasSaidas(), Registro50.getModelosRegistro(), false,
						new Registro50(), intervaloNfeInutilizadas);
				List<GuiaGNRE> guiaGNRE = GuiaGNRESaidaEntradaThread.getInstance().getGuiaGNRE();
				gerarRegistro55(guiaGNRE);
				configurarSaidasGeradas(saidas);
				totalReg += gerarRegistro50(saidas);
				totalReg += gerarRegistro50Inutilizadas(nfeInutilizadas);
				// In Calima mode the unfiltered list of exits is scanned again, this time for
				// service divisions that carry ISS.
				if (SintegraParametro.getSintegraCtrl().isGerarCalima()) {
					List<EntradaSaida> servicos = SaidaThread.getInstance().getEntradasSaidas();
					configurarSaidasGeradas(servicos);
					totalReg += gerarRegistro50CalimaSomenteServicos(servicos);
				}
				List<EntradaSaida> entradas = EntradaSaidaFunc.getEntradasSaidasByModelos(EntradaThread.getInstance().getEntradasSaidas(), Registro50.getModelosRegistro(), false,
						new Registro50(), intervaloNfeInutilizadas);
				configurarEntradasGeradas(entradas);
				totalReg += gerarRegistro50(entradas);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 50 gerados: " + totalReg);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 55 gerados: " + totalRegistro55);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * Builds records for each document: one per product division, one for the service total when a
	 * service CFOP exists, and one for the product total when there are no divisions but a general
	 * product CFOP exists. Returns how many records the hooks accepted.
	 */
	private Long gerarRegistro50(List<EntradaSaida> entradasSaidas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro50 registro50;
				BigDecimal zero = new BigDecimal(0);

				for (EntradaSaida es : entradasSaidas) {
					if (es.getDivisoesProdutos().size() > 0)
						for (EntradaSaidaDivisaoProduto divisao : es.getDivisoesProdutos()) {
							registro50 = newInstanceRegistro50();
							registro50.setCnpj(es.getCnpjForCli());
							// A blank IE is written as ISENTO.
							registro50.setIe(UtilFunc.isClear(es.getIeForCli()) ? "ISENTO" : es.getIeForCli());
							registro50.setUf(es.getUfForCli());
							registro50.setData(es.getDataEmissaoRecebimento());
							registro50.setEmitente(es.getTipoEmitenteEnum());
							registro50.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
							registro50.setNumero(es.getNumero());
							registro50.setSerie(es.getSerie());
							registro50.setSituacao(es.getSituacaoEnum());
							registro50.setCfop(divisao.getCfop());
							// Inutilized documents and documents linked to a COO keep their
							// identity fields, but the rate and every amount become zero.
							if (es.getSituacaoEnum().equals(EnumSituacaoNota.inutilizado) || es.getCooVinculadoNF() != null) {
								registro50.setAliquota(zero);
								registro50.setVrTotal(zero);
								registro50.setVrBaseICMS(zero);
								registro50.setVrICMS(zero);
								registro50.setVrIsentaNaoTributada(zero);
								registro50.setVrOutras(zero);
							} else {
								registro50.setAliquota(divisao.getIcmsAliquota());
								// A rate above 99.99 is replaced by 99.99, so the written rate
								// never goes beyond that value.
								if (BigDecimalUtil.compare(registro50.getAliquota(), new BigDecimal(99.99)) > 0)
									registro50.setAliquota(new BigDecimal(99.99));
								registro50.setVrTotal(divisao.getVrTotal());
								registro50.setVrBaseICMS(divisao.getIcmsBaseCalculo());
								registro50.setVrICMS(divisao.getIcmsVrImposto());
								registro50.setVrIsentaNaoTributada(divisao.getIcmsVrIsentaNTrib());
								registro50.setVrOutras(divisao.getIcmsOutras());
							}
							// A subclass may change the record or return false to drop it; only
							// accepted records are added and counted.
							if (configurarRegistro50(registro50, es, divisao)) {
								gerador.adicionarRegistro(registro50);
								r++;
							}
						}
					// Service part of the document. The whole service total goes to vrOutras,
					// while the ICMS base, tax and exempt amounts are zero; this record can follow
					// the division records of the same document.
					if (es.getCfopGeralServico() != null) {
						registro50 = gerarRegistro50(es);
						registro50.setVrTotal(es.getVrTotalServico());
						registro50.setVrBaseICMS(zero);
						registro50.setVrICMS(zero);
						registro50.setVrIsentaNaoTributada(zero);
						registro50.setCfop(es.getCfopGeralServico());
						registro50.setVrOutras(es.getVrTotalServico());
						if (configurarRegistro50(registro50, es)) {
							gerador.adicionarRegistro(registro50);
							r++;
						}
					}
					// Fallback for documents without divisions: the document-level totals are
					// written under the general product CFOP.
					if ((es.getDivisoesProdutos().size() == 0) && (es.getCfopGeralProduto() != null)) {
						registro50 = gerarRegistro50(es);
						registro50.setVrTotal(es.getVrTotal());
						registro50.setVrBaseICMS(es.getIcmsBaseCalculo());
						registro50.setVrICMS(es.getIcmsVrImposto());
						registro50.setVrIsentaNaoTributada(es.getIcmsVrIsentaNTrib());
						registro50.setCfop(es.getCfopGeralProduto());
						registro50.setVrOutras(es.getIcmsVrOutras());
						if (configurarRegistro50(registro50, es)) {
							gerador.adicionarRegistro(registro50);
							r++;
						}
					}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Each inutilization range becomes one 50 record per number. Each record gets a CNPJ of
	 * fourteen '0' characters, an empty IE and CFOP, the company's state, its own company as
	 * issuer, and zero for every amount.
	 */
	private Long gerarRegistro50Inutilizadas(List<NfeInutilizadas> inutilizadas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro50 registro50;
				BigDecimal zero = new BigDecimal(0);
				Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();

				for (NfeInutilizadas inutil : inutilizadas) {
					// Ranges whose id was already written are skipped, so a range returned on
					// several days is emitted only once.
					if (nfeInutilizadasIdRegistrados.contains(inutil.getId()))
						continue;
					nfeInutilizadasIdRegistrados.add(inutil.getId());
					for (int i = Integer.parseInt(inutil.getNfInicialResposta()); i <= Integer.parseInt(inutil.getNfFinalResposta()); i++) {
						// Ranges of model 65 produce no 50 record.
						if (inutil.getModeloResposta().equals("65"))
							continue;
						String numNfe = TextFunc.completeLeft(String.valueOf(i), '0', 6);
						registro50 = newInstanceRegistro50();
						registro50.setCnpj(TextFunc.completeLeft("", '0', 14));
						registro50.setIe("");
						registro50.setUf(empresa.getUf());
						registro50.setData(inutil.getDataReciboResposta());
						registro50.setEmitente(EnumTipoEmitente.proprio);
						registro50.setModelo(EnumModeloDocumento.fromStr(inutil.getModeloResposta()));
						registro50.setNumero(numNfe);
						registro50.setSerie(inutil.getSerieResposta());
						registro50.setSituacao(EnumSituacaoNota.inutilizado);
						registro50.setCfop("");
						registro50.setAliquota(zero);
						registro50.setVrTotal(zero);
						registro50.setVrBaseICMS(zero);
						registro50.setVrICMS(zero);
						registro50.setVrIsentaNaoTributada(zero);
						registro50.setVrOutras(zero);
						if (configurarRegistro50(registro50, inutil)) {
							gerador.adicionarRegistro(registro50);
							r++;
						}
					}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Calima mode only. Writes one 50 record per service division whose ISS is above zero, with
	 * the values copied from the division. The IE is taken as it is, without the ISENTO
	 * substitution used for products, and no rate cap is applied.
	 */
	private Long gerarRegistro50CalimaSomenteServicos(List<EntradaSaida> entradasSaidas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro50 registro50;
				BigDecimal zero = new BigDecimal(0);

				for (EntradaSaida es : entradasSaidas) {
					if (es.getNumero() != null && es.getNumero().equals("012831")) {
						String xu = "";
					}

					if (es.getDivisoesServicos().size() > 0)
						for (EntradaSaidaDivisaoProduto servicos : es.getDivisoesServicos()) {
							// Divisions whose ISS is zero or negative are left out.
							if (BigDecimalUtil.compare(servicos.getVrISS(), zero) > 0) {
								registro50 = newInstanceRegistro50();
								registro50.setCnpj(es.getCnpjForCli());
								registro50.setIe(es.getIeForCli());
								registro50.setUf(es.getUfForCli());
								registro50.setData(es.getDataEmissaoRecebimento());
								registro50.setEmitente(es.getTipoEmitenteEnum());
								registro50.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
								registro50.setNumero(es.getNumero());
								registro50.setSerie(es.getSerie());
								registro50.setSituacao(es.getSituacaoEnum());
								registro50.setCfop(servicos.getCfop());
								registro50.setAliquota(servicos.getIcmsAliquota());
								registro50.setVrTotal(servicos.getVrTotal());
								registro50.setVrBaseICMS(servicos.getIcmsBaseCalculo());
								registro50.setVrICMS(servicos.getIcmsVrImposto());
								registro50.setVrIsentaNaoTributada(servicos.getIcmsVrIsentaNTrib());
								registro50.setVrOutras(servicos.getIcmsOutras());

								if (configurarRegistro50(registro50, es, servicos, true)) {
									gerador.adicionarRegistro(registro50);
									r++;
								}
							}
						}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Shared header for the service-total and general-product records: identity fields, ISENTO for
	 * a blank IE and a zero rate. Callers fill in the CFOP and the amounts.
	 */
	private Registro50 gerarRegistro50(EntradaSaida es) {
		Registro50 registro50 = newInstanceRegistro50();
		registro50.setCnpj(es.getCnpjForCli());
		registro50.setIe(UtilFunc.isClear(es.getIeForCli()) ? "ISENTO" : es.getIeForCli());
		registro50.setUf(es.getUfForCli());
		registro50.setData(es.getDataEmissaoRecebimento());
		registro50.setEmitente(es.getTipoEmitenteEnum());
		registro50.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
		registro50.setNumero(es.getNumero());
		registro50.setSerie(es.getSerie());
		registro50.setSituacao(es.getSituacaoEnum());
		BigDecimal zero = new BigDecimal(0);
		registro50.setAliquota(zero);
		return registro50;
	}

	/**
	 * Hook for division records; returning false keeps the record out of the file and out of the
	 * count.
	 */
	protected boolean configurarRegistro50(Registro50 registro50, EntradaSaida es, EntradaSaidaDivisaoProduto divisao) {
		return true;
	}

	/**
	 * Hook for records built from inutilized numbers; false drops the record.
	 */
	protected boolean configurarRegistro50(Registro50 registro50, NfeInutilizadas inutilizadas) {
		return true;
	}

	/**
	 * Hook for Calima service records; the extra Boolean only tells this overload apart from the
	 * division hook.
	 */
	protected boolean configurarRegistro50(Registro50 registro50, EntradaSaida es, EntradaSaidaDivisaoProduto servicos, Boolean RegServicos) {
		return true;
	}

	/**
	 * Factory so a subclass can supply its own Registro50 subtype.
	 */
	protected Registro50 newInstanceRegistro50() {
		return new Registro50();
	}

	/**
	 * Register 51 (IPI totals) is written only when the company activity is industry or
	 * assembler/dealer. For any other activity, or none, only the reason is logged.
	 */
	private void gerarRegistro51() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 51 - Total da nota fiscal quanto ao IPI...");
				EnumAtividadeEmpresaSINF atividadeEmpresaSINF = SintegraParametro.getSintegraCtrl().getEmpresa().getTipoEmpresaEnumSINF();
				if (atividadeEmpresaSINF != null && (atividadeEmpresaSINF.equals(EnumAtividadeEmpresaSINF.atvIndustria) || atividadeEmpresaSINF.equals(EnumAtividadeEmpresaSINF.atvMontadoraConcessionaria))) {
					List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByIPI(SaidaThread.getInstance().getEntradasSaidas(), Registro50.getModelosRegistro());
					configurarSaidasGeradas(saidas);
					totalReg += gerarRegistro51(saidas);

					List<EntradaSaida> entradas = EntradaSaidaFunc.getEntradasSaidasByIPI(EntradaThread.getInstance().getEntradasSaidas(), Registro50.getModelosRegistro());
					configurarEntradasGeradas(entradas);
					totalReg += gerarRegistro51(entradas);

					SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros gerados: " + totalReg);
				} else {
					if (atividadeEmpresaSINF == null)
						SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Para a atividade da empresa não será gerado o registro 51");
					else
						SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Para a atividade da empresa não será gerado o registro 51: " + atividadeEmpresaSINF.toString());
				}
				return null;
			}
		};
		thread.runAndWait();
	}

	/**
	 * Documents with divisions emit one 51 per division that is IPI-taxed and whose CFOP is not
	 * 6206. Such documents are skipped entirely when their general CFOP is 6206 or their model is
	 * 06. Documents without divisions emit a single record from the document totals.
	 */
	private Long gerarRegistro51(final List<EntradaSaida> entradasSaidas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro51 registro51;
				for (EntradaSaida es : entradasSaidas) {
					if (es.getDivisoesProdutos().size() > 0) {
						if (es.getCfopGeralProduto().equals("6206") || es.getModelo().equals("06"))
							continue;
						for (EntradaSaidaDivisaoProduto divisao : es.getDivisoesProdutos()) {
							if (divisao.isTrabIPI() && !divisao.getCfop().equals("6206")) {
								registro51 = new Registro51();
								registro51.setCnpj(es.getCnpjForCli());
								registro51.setIe(es.getIeForCli());
								registro51.setUf(es.getUfForCli());
								registro51.setData(es.getDataEmissaoRecebimento());
								registro51.setNumero(es.getNumero());
								registro51.setSerie(es.getSerie());
								registro51.setSituacao(es.getSituacaoEnum());
								registro51.setCfop(divisao.getCfop());
								registro51.setVrTotal(divisao.getVrTotal());
								registro51.setVrIPI(divisao.getIpiVrImposto());
								registro51.setVrIsentaNaoTributada(divisao.getIpiVrIsentoNtrib());
								registro51.setVrOutras(divisao.getIpiVrOutras());
								gerador.adicionarRegistro(registro51);
								r++;
							}
						}
					} else {
						registro51 = new Registro51();
						registro51.setCnpj(es.getCnpjForCli());
						registro51.setIe(es.getIeForCli());
						registro51.setUf(es.getUfForCli());
						registro51.setData(es.getDataEmissaoRecebimento());
						registro51.setNumero(es.getNumero());
						registro51.setSerie(es.getSerie());
						registro51.setSituacao(es.getSituacaoEnum());
						registro51.setCfop(es.getCfopGeralProduto());
						registro51.setVrTotal(es.getVrTotal());
						registro51.setVrIPI(es.getIpiVrImposto());
						registro51.setVrIsentaNaoTributada(es.getIpiVrIsentoNtrib());
						registro51.setVrOutras(es.getIpiVrOutras());
						gerador.adicionarRegistro(registro51);
						r++;
					}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Writes 53 records for exits and then entries, each list filtered by
	 * getEntradasSaidasByICMSST, and logs the combined total.
	 */
	private void gerarRegistro53() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 53 - Substituição tributária...");
				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByICMSST(SaidaThread.getInstance().getEntradasSaidas(), Registro50.getModelosRegistro(), new Registro53());
				configurarSaidasGeradas(saidas);
				totalReg += gerarRegistro53(saidas);

				List<EntradaSaida> entradas = EntradaSaidaFunc.getEntradasSaidasByICMSST(EntradaThread.getInstance().getEntradasSaidas(), Registro50.getModelosRegistro(),
						new Registro53());
				configurarEntradasGeradas(entradas);
				totalReg += gerarRegistro53(entradas);

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros gerados: " + totalReg);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * For a document with divisions, writes one record per ST division flagged isTrabIcmsST. For a
	 * document without divisions, writes one record from the document totals.
	 */
	private Long gerarRegistro53(final List<EntradaSaida> entradasSaidas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro53 registro53;
				for (EntradaSaida es : entradasSaidas) {
					if (es.getDivisoesProdutos().size() > 0) {
						for (EntradaSaidaDivisaoProduto divisao : es.getDivisoesProdutosST()) {
							if (!divisao.isTrabIcmsST())
								continue;
							registro53 = new Registro53();
							registro53.setCnpj(es.getCnpjForCli());
							registro53.setIe(es.getIeForCli());
							registro53.setUf(es.getUfForCli());
							registro53.setData(es.getDataEmissaoRecebimento());
							registro53.setNumero(es.getNumero());
							registro53.setSerie(es.getSerie());
							registro53.setSituacao(es.getSituacaoEnum());
							registro53.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
							registro53.setCodigoAntecipacao(es.getCodigoAntecipacaoSTEnum());
							registro53.setEmitente(es.getTipoEmitenteEnum());
							registro53.setCfop(divisao.getCfop());
							registro53.setVrBaseICMS(divisao.getIcmsSTBaseCalculo());
							registro53.setVrICMSRetido(divisao.getIcmsSTVrImposto());
							// Accessory expenses are freight plus insurance plus other expenses,
							// each read through BigDecimalUtil.getVal. For example, 10.00, 2.50
							// and 0.00 give 12.50.
							BigDecimal totalDespesas = BigDecimalUtil.getVal(divisao.getVrFrete());
							totalDespesas = totalDespesas.add(BigDecimalUtil.getVal(divisao.getVrSeguro()));
							totalDespesas = totalDespesas.add(BigDecimalUtil.getVal(divisao.getVrOutrasDespAc()));
							registro53.setVrDespesasAcessorias(totalDespesas);
							gerador.adicionarRegistro(registro53);
							r++;
						}
					} else {
						registro53 = new Registro53();
						registro53.setCnpj(es.getCnpjForCli());
						registro53.setIe(es.getIeForCli());
						registro53.setUf(es.getUfForCli());
						registro53.setData(es.getDataEmissaoRecebimento());
						registro53.setNumero(es.getNumero());
						registro53.setSerie(es.getSerie());
						registro53.setSituacao(es.getSituacaoEnum());
						registro53.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
						registro53.setCodigoAntecipacao(es.getCodigoAntecipacaoSTEnum());
						registro53.setEmitente(es.getTipoEmitenteEnum());
						registro53.setCfop(es.getCfopGeralProduto());
						registro53.setVrBaseICMS(es.getIcmsSTBase());
						registro53.setVrICMSRetido(es.getIcmsSTVrImposto());
						BigDecimal totalDespesas = BigDecimalUtil.getVal(es.getVrFrete());
						totalDespesas = totalDespesas.add(BigDecimalUtil.getVal(es.getVrSeguro()));
						totalDespesas = totalDespesas.add(BigDecimalUtil.getVal(es.getVrOutrasDespAc()));
						registro53.setVrDespesasAcessorias(totalDespesas);
						gerador.adicionarRegistro(registro53);
						r++;
					}

				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Writes 54 records for exits and entries, plus Calima service items when that option is on.
	 * 56 records are written alongside product items, and their counter is reset here for each
	 * day.
	 */
	private void gerarRegistro54_56() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				totalRegistro56 = new Long(0);
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 54 - Produtos / Serviços da nota...");
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Gerando registros do tipo 56 - Operações com veículos automotores novos...");
				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByModelos(SaidaThread.getInstance().getEntradasSaidas(), Registro50.getModelosRegistro(), false,
						new Registro54(), intervaloNfeInutilizadas);
				configurarSaidasGeradas(saidas);
				totalReg += gerarRegistro54(saidas);

				List<EntradaSaida> entradas = EntradaSaidaFunc.getEntradasSaidasByModelos(EntradaThread.getInstance().getEntradasSaidas(), Registro50.getModelosRegistro(), false,
						new Registro54(), intervaloNfeInutilizadas);
				configurarEntradasGeradas(entradas);
				totalReg += gerarRegistro54(entradas);

				if (SintegraParametro.getSintegraCtrl().isGerarCalima()) {
					List<EntradaSaida> servicos = SaidaThread.getInstance().getEntradasSaidas();
					configurarSaidasGeradas(servicos);
					totalReg += gerarRegistro54CalimaSomenteServicos(servicos);
				}
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 54 gerados: " + totalReg);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 56 gerados: " + totalRegistro56);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * Only handles documents that are not cancelled, not denied, not linked to a COO and whose
	 * general CFOP is not 6206. For these it writes one record per product item. It then adds
	 * extra records for ICMS-only documents, for services, and for each CFOP's freight, insurance,
	 * PIS/COFINS and other expenses.
	 */
	private Long gerarRegistro54(final List<EntradaSaida> entradasSaidas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				BigDecimal zero = new BigDecimal(0);
				for (EntradaSaida es : entradasSaidas) {
					// Item numbers restart at 1 for each document. Items with CFOP 6206 are
					// skipped before numbering, while items a hook later drops still use up a
					// number.
					int indice = 0;
					if (!es.getSituacaoEnum().equals(EnumSituacaoNota.cancelado) && !es.getSituacaoEnum().equals(EnumSituacaoNota.denegado) && (es.getCooVinculadoNF() == null)
							&& ((es.getCfopGeralProduto() == null) || (!es.getCfopGeralProduto().equals("6206")))) {

						for (EntradaSaidaDivisaoProduto divisao : es.getDivisoesProdutos()) {

							for (EntradaSaidaProduto produto : divisao.getProdutos()) {
								if (produto.getCfop().equals("6206"))
									continue;
								Registro54 registro54 = newInstanceRegistro54();
								ajustarDadosBasicosRegistro54(es, ++indice, registro54);

								registro54.setCfop(produto.getCfop());
								registro54.setQuantidade(produto.getQuantidade());
								registro54.setValor(produto.getVrBruto());
								registro54.setVrDescontoDespesasAcessoria(produto.calcularVrDesconto());
								// A CFOP starting with 1, 2 or 3 takes the entry CST and any other
								// first digit takes the exit CST, so CFOP 5102 uses the exit CST.
								// Either one is set only when the origin code or the ICMS code is
								// filled.
								if (produto.getCfop().substring(0, 1).equals("1") || produto.getCfop().substring(0, 1).equals("2") || produto.getCfop().substring(0, 1).equals("3")) {
									if (!UtilFunc.isClear(produto.getCodOriMerc()) || !UtilFunc.isClear(produto.getCodTribICMS()))
										registro54.setCst(produto.getSituacaoTributariaEntrada());
								} else {
									if (!UtilFunc.isClear(produto.getCodOriMerc()) || !UtilFunc.isClear(produto.getCodTribICMS()))
										registro54.setCst(produto.getSituacaoTributariaSaida());
								}
								registro54.setCodigo(produto.getCodProduto());
								// Adds the code to the product controller, as every register
								// method here does when it writes a product code.
								SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(produto.getCodProduto());
								registro54.setVrBaseICMS(produto.getIcmsBaseCalculo());
								registro54.setVrBaseST(produto.getIcmsSTBase());
								registro54.setVrIPI(produto.getIpiVrImposto());
								registro54.setAliquota(produto.getIcmsAliquota());
								// Same 99.99 cap as for register 50.
								if (BigDecimalUtil.compare(registro54.getAliquota(), new BigDecimal(99.99)) > 0)
									registro54.setAliquota(new BigDecimal(99.99));
								if (configurarRegistro54(registro54, es, produto)) {
									gerador.adicionarRegistro(registro54);
									r++;
								}

								// Called even when the hook dropped the 54 record. It uses the
								// same item number and writes a record only for products with a
								// chassis.
								adicionarRegistro56(es, indice, produto);
							}
						}

						// A document with no divisions and situation "1" gets one record with item
						// number 997, carrying the document's ICMS, when that ICMS is above zero.
						if ((es.getDivisoesProdutos().size() == 0) && es.getSituacao().equals("1")) {
							EntradaSaidaTotalCFOP totalAux = null;
							totalAux = new EntradaSaidaTotalCFOP(es.getCfopGeralProduto());
							totalAux.setTotalVrIcm(es.getIcmsVrImposto());
							if (BigDecimalUtil.compare(totalAux.getTotalVrIcm(), zero) > 0) {
								Registro54 registro54;
								registro54 = gerarValoresAdicionaisRegistro54(es, totalAux, totalAux.getTotalVrIcm(), 997);
								gerador.adicionarRegistro(registro54);
								r++;
							}
						}

						// A service total above zero gets its own record with item number 998.
						if (es.getCfopGeralServico() != null) {
							EntradaSaidaTotalCFOP totalAux = null;
							totalAux = new EntradaSaidaTotalCFOP(es.getCfopGeralServico());
							totalAux.setTotalVrServico(es.getVrTotalServico());
							if (BigDecimalUtil.compare(totalAux.getTotalVrServico(), zero) > 0) {
								Registro54 registro54;
								registro54 = gerarValoresAdicionaisRegistro54(es, totalAux, totalAux.getTotalVrServico(), 998);
								gerador.adicionarRegistro(registro54);
								r++;
							}
						}

						// Sums per CFOP over the divisions. Each positive sum gets its own record:
						// 991 for freight, 992 insurance, 993 PIS/COFINS and 999 other expenses. A
						// CFOP with freight 15.00 and nothing else yields one 991 record.
						List<EntradaSaidaTotalCFOP> totaisCFOP = EntradaSaidaFunc.calcularTotaisCFOP(es.getDivisoesProdutos());

						for (EntradaSaidaTotalCFOP totalCFOP : totaisCFOP) {
							Registro54 registro54;
							if (BigDecimalUtil.compare(totalCFOP.getTotalFrete(), zero) > 0) {
								registro54 = gerarValoresAdicionaisRegistro54(es, totalCFOP, totalCFOP.getTotalFrete(), 991);
								gerador.adicionarRegistro(registro54);
								r++;
							}
							if (BigDecimalUtil.compare(totalCFOP.getTotalSeguro(), zero) > 0) {
								registro54 = gerarValoresAdicionaisRegistro54(es, totalCFOP, totalCFOP.getTotalSeguro(), 992);
								gerador.adicionarRegistro(registro54);
								r++;
							}
							if (BigDecimalUtil.compare(totalCFOP.getTotalPisCofins(), zero) > 0) {
								registro54 = gerarValoresAdicionaisRegistro54(es, totalCFOP, totalCFOP.getTotalPisCofins(), 993);
								gerador.adicionarRegistro(registro54);
								r++;
							}
							if (BigDecimalUtil.compare(totalCFOP.getTotalOutrasDespAc(), zero) > 0) {
								registro54 = gerarValoresAdicionaisRegistro54(es, totalCFOP, totalCFOP.getTotalOutrasDespAc(), 999);
								gerador.adicionarRegistro(registro54);
								r++;
							}
						}
					}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Calima services: one 54 per service item whose ISS is above zero. The CST is set only when
	 * both the origin code and the ICMS code are filled, unlike product items, where either one is
	 * enough. Item numbers restart for each document.
	 */
	private Long gerarRegistro54CalimaSomenteServicos(final List<EntradaSaida> entradasSaidas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				BigDecimal zero = new BigDecimal(0);
				for (EntradaSaida es : entradasSaidas) {
					int indice = 0;
					if (es.getDivisoesServicos().size() > 0)
						for (EntradaSaidaDivisaoProduto divisao : es.getDivisoesServicos()) {
							for (EntradaSaidaProduto servicos : divisao.getProdutos()) {
								if (BigDecimalUtil.compare(servicos.getVrISS(), zero) > 0) {
									Registro54 registro54 = newInstanceRegistro54();
									ajustarDadosBasicosRegistro54(es, ++indice, registro54);

									registro54.setCfop(servicos.getCfop());
									registro54.setQuantidade(servicos.getQuantidade());
									registro54.setValor(servicos.getVrBruto());
									registro54.setVrDescontoDespesasAcessoria(servicos.calcularVrDesconto());
									if (!UtilFunc.isClear(servicos.getCodOriMerc()) && !UtilFunc.isClear(servicos.getCodTribICMS()))
										registro54.setCst(servicos.getSituacaoTributariaSaida());
									registro54.setCodigo(servicos.getCodProduto());
									SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(servicos.getCodProduto());
									registro54.setVrBaseICMS(servicos.getIcmsBaseCalculo());
									registro54.setVrBaseST(servicos.getIcmsSTBase());
									registro54.setVrIPI(servicos.getIpiVrImposto());
									registro54.setAliquota(servicos.getIcmsAliquota());
									if (configurarRegistro54Servico(registro54, es, servicos)) {
										gerador.adicionarRegistro(registro54);
										r++;
									}
								}
							}
						}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Builds an additional-value 54. The fixed code passed as tipo becomes the item number, and
	 * the amount goes into the discount/expenses field. Every product of the document is passed to
	 * configurarRegistro54, but the results are ignored, so the record is always returned and
	 * added.
	 */
	private Registro54 gerarValoresAdicionaisRegistro54(EntradaSaida es, final EntradaSaidaTotalCFOP totalCFOP, BigDecimal valor, int tipo) throws Exception {
		Registro54 registro54 = newInstanceRegistro54();
		ajustarDadosBasicosRegistro54(es, tipo, registro54);
		registro54.setCfop(totalCFOP.getCfop());
		registro54.setVrDescontoDespesasAcessoria(valor);
		for (EntradaSaidaDivisaoProduto divisao : es.getDivisoesProdutos())
			for (EntradaSaidaProduto produto : divisao.getProdutos())
				configurarRegistro54(registro54, es, produto);
		return registro54;
	}

	/**
	 * Fields common to every 54 record. indice is either a running item number or one of the fixed
	 * codes 991 to 999.
	 */
	private void ajustarDadosBasicosRegistro54(EntradaSaida es, int indice, Registro54 registro54) {
		registro54.setCnpj(es.getCnpjForCli());
		registro54.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
		registro54.setSerie(es.getSerie());
		registro54.setNumero(es.getNumero());
		registro54.setNroItem(indice);
	}

	/**
	 * Hook for product 54 records; false drops them. It is also called on additional-value
	 * records, where its result is not used.
	 */
	protected boolean configurarRegistro54(Registro54 registro54, EntradaSaida es, EntradaSaidaProduto produto) {
		return true;
	}

	/**
	 * Hook for 75 records; false keeps the product out of the file but its 88EAN was already
	 * written.
	 */
	protected boolean configurarRegistro75(Registro75 registro75, Produto produto) {
		return true;
	}

	/**
	 * Hook for 70 records built from document divisions; false drops the record.
	 */
	protected boolean configurarRegistro70(Registro70 registro70, EntradaSaidaDivisaoProduto esDivisao, EntradaSaida es) {
		return true;
	}

	/**
	 * Hook for 70 records built from transport documents; false drops the record.
	 */
	protected boolean configurarRegistro70(Registro70 registro70, ConhecimentoTransporte es) {
		return true;
	}

	/**
	 * Hook for Calima service 54 records; false drops the record.
	 */
	protected boolean configurarRegistro54Servico(Registro54 registro54, EntradaSaida es, EntradaSaidaProduto servicos) {
		return true;
	}

	/**
	 * Factory used for every 54 record, including the additional-value ones.
	 */
	protected Registro54 newInstanceRegistro54() {
		return new Registro54();
	}

	/**
	 * Writes one 55 per GNRE guide with a positive amount. The company is recorded as substitute
	 * and the guide's state as the favoured state. It runs on the caller's thread, and each record
	 * adds to totalRegistro55.
	 */
	private void gerarRegistro55(List<GuiaGNRE> guiaGNRE) throws Exception {
		BigDecimal zero = new BigDecimal(0);
		Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();

		for (GuiaGNRE g : guiaGNRE) {
			if (BigDecimalUtil.compare(g.getVrGNRE(), zero) > 0) {
				Registro55 registro55 = newInstanceRegistro55();
				registro55.setCnpj(empresa.getCnpj());
				registro55.setIe(g.getIeForCli());
				registro55.setData(g.getDtPago());
				registro55.setUfSubstituto(empresa.getUf());
				registro55.setUfFavorecida(g.getUfForCli());
				registro55.setBanco(g.getBanco());
				registro55.setAgencia(g.getAgencia());
				registro55.setNumero(g.getNrAutentica());
				registro55.setValor(g.getVrGNRE());
				registro55.setDtVencimento(g.getDtVencimento());
				// The reference rearranges mesRef: characters at positions four and five go in
				// front of the first four. Input c0c1c2c3c4c5 becomes c4c5c0c1c2c3, so mesRef
				// needs at least six characters.
				String mesRef = g.getMesRef().substring(0, 4);
				mesRef = g.getMesRef().substring(4, 6) + mesRef;
				registro55.setReferencia(mesRef);
				registro55.setNumeroConvenioProtocolo(g.getConvenioGNRE());
				gerador.adicionarRegistro(registro55);
				totalRegistro55++;
			}
		}
	}

	protected boolean configurarRegistro55(Registro55 registro55, EntradaSaida es, EntradaSaidaDivisaoProduto divisao) {
		return true;
	}

	/**
	 * Factory a subclass can override to supply its own Registro55.
	 */
	protected Registro55 newInstanceRegistro55() {
		return new Registro55();
	}

	/**
	 * Writes a 56 only for a product with a chassis, and only when the company activity is
	 * new-vehicle operation. It reuses the item number of the matching 54.
	 */
	private void adicionarRegistro56(EntradaSaida es, int indice, EntradaSaidaProduto produto) throws Exception {
		if (UtilFunc.isClear(produto.getChassi()))
			return;
		Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();
		if (empresa.getTipoEmpresaEnum() != null && empresa.getTipoEmpresaEnum().equals(EnumAtividadeEmpresa.operacaoVeiculoNovo)) {
			Registro56 registro56 = new Registro56();
			registro56.setCnpj(es.getCnpjForCli());
			registro56.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
			registro56.setSerie(es.getSerie());
			registro56.setNumero(es.getNumero());
			registro56.setCfop(produto.getCfop());
			// Same CST choice by the first CFOP digit as the matching 54 record.
			if (produto.getCfop().substring(0, 1).equals("1") || produto.getCfop().substring(0, 1).equals("2") || produto.getCfop().substring(0, 1).equals("3")) {
				if (!UtilFunc.isClear(produto.getCodOriMerc()) || !UtilFunc.isClear(produto.getCodTribICMS()))
					registro56.setCst(produto.getSituacaoTributariaEntrada());
			} else {
				if (!UtilFunc.isClear(produto.getCodOriMerc()) || !UtilFunc.isClear(produto.getCodTribICMS()))
					registro56.setCst(produto.getSituacaoTributariaSaida());
			}

			registro56.setNroItem(indice);
			registro56.setCodigo(produto.getCodProduto());
			SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(produto.getCodProduto());
			registro56.setTipoOperacaoConcessionaria(produto.getTipoOpMontadoraConcEnum());
			// The dealer CNPJ is filled only for direct billing.
			if (produto.getTipoOpMontadoraConcEnum() != null && produto.getTipoOpMontadoraConcEnum().equals(EnumTipoOperacaoConcessionaria.faturamentoDireto)) {
				registro56.setCnpjConcessionaria(produto.getCnpjConcessionaria());
			}

			registro56.setAliquotaIPI(produto.getIpiAliquota());
			registro56.setChassi(produto.getChassi());
			gerador.adicionarRegistro(registro56);
			totalRegistro56++;
		}
	}

	/**
	 * Writes one 60M per reduction Z of the day, each followed by its 60A records. Both counters
	 * are reset here, so the logged totals are per day.
	 */
	private void gerarRegistro60M_60A() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				totalRegistro60A = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 60M - Redução Z - Mestre: Identificador do equipamento...");
				SintegraParametro.getSintegraCtrl().getTela()
						.addInformacaoIdent("Gerando registros do tipo 60A - Redução Z - Analítico: Identificador de cada situação tributária, ao final do dia, de cada equipamento emissor de cupom fiscal...");
				ReducaoZDAO reducaoZDAO = ReducaoZDAO.getInstance();
				List<ReducaoZ> reducoesZ = reducaoZDAO.findReducoes();
				configurarReducoesGeradas(reducoesZ);

				for (ReducaoZ reducaoZ : reducoesZ) {
					// A reduction whose coupons break the COO sequence throws an exception naming
					// the day and the equipment. Reductions after it in the list are not written.
					if (!reducaoZDAO.isCupomSequenciaCorretaCOO(reducaoZ))
						throw new novelty.exception.NoveltyException("Existem cupons fiscais fora da sequência informada na redução Z do dia " + "\""
								+ DateTimeUtilString.formatDate("dd/MM/yyyy", reducaoZ.getDtMovimento()) + "\"" + " e equipamento fiscal " + "\"" + reducaoZ.getNroMaqReg() + "\"");

					Registro60M registro60M = new Registro60M();
					registro60M.setData(reducaoZ.getDtMovimento());
					registro60M.setNroSerie(reducaoZ.getNroSerieMaqReg());
					registro60M.setNroOrdem(reducaoZ.getNroMaqReg());
					registro60M.setModelo(EnumModeloDocumento.fromStr(reducaoZ.getEspecie()));
					registro60M.setNroContadorOrdemInicial(reducaoZ.getNroPrimeiroDocDia());
					registro60M.setNroContadorOrdemFinal(reducaoZ.getNroUltimoDocDia());
					registro60M.setNroContadorReducaoZ(reducaoZ.getNroCRZ());
					registro60M.setContadorReinicioOperacao(reducaoZ.getContadorReinicioOp());
					registro60M.setVrVendaBruta(reducaoZ.getVrVendaBruta());
					registro60M.setVrTotalizadorGeral(reducaoZ.getVrTotalizadorGeral());
					gerador.adicionarRegistro(registro60M);
					totalReg++;
					adicionarRegistro60A(reducaoZ);
				}

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 60M gerados: " + totalReg);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 60A gerados: " + totalRegistro60A);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * For each reduction, writes one 60A per ICMS rate and one per ISSQN rate. It then writes one
	 * record each for ST (F), exempt (I), non-taxed (N), ICMS and ISSQN cancellations (CANC) and
	 * ICMS and ISSQN discounts (DESC). Each of these is written only when its amount is not zero,
	 * so negative amounts are written too.
	 */
	public void adicionarRegistro60A(ReducaoZ reducaoZ) throws Exception {
		for (ReducaoZAliquota reducaoZAliquota : reducaoZ.getIcms()) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			// The rate object's toString is written as the situation code.
			registro60A.setSituacaoTributariaAliquota(reducaoZAliquota.getAliquota().toString());
			registro60A.setVrAcumulado(reducaoZAliquota.getValor());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}

		for (ReducaoZAliquota reducaoZAliquota : reducaoZ.getIssqn()) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			registro60A.setSituacaoTributariaAliquota(reducaoZAliquota.getAliquota().toString());
			registro60A.setVrAcumulado(reducaoZAliquota.getValor());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}

		BigDecimal zero = new BigDecimal(0);
		if (BigDecimalUtil.compare(reducaoZ.getVrSubstituicaoTributaria(), zero) != 0) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			registro60A.setSituacaoTributariaAliquota("F");
			registro60A.setVrAcumulado(reducaoZ.getVrSubstituicaoTributaria());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}

		if (BigDecimalUtil.compare(reducaoZ.getVrIsento(), zero) != 0) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			registro60A.setSituacaoTributariaAliquota("I");
			registro60A.setVrAcumulado(reducaoZ.getVrIsento());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}

		if (BigDecimalUtil.compare(reducaoZ.getVrNaoTributado(), zero) != 0) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			registro60A.setSituacaoTributariaAliquota("N");
			registro60A.setVrAcumulado(reducaoZ.getVrNaoTributado());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}

		if (BigDecimalUtil.compare(reducaoZ.getVrCancelamentoICMS(), zero) != 0) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			registro60A.setSituacaoTributariaAliquota("CANC");
			registro60A.setVrAcumulado(reducaoZ.getVrCancelamentoICMS());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}

		if (BigDecimalUtil.compare(reducaoZ.getVrCancelamentoISSQN(), zero) != 0) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			registro60A.setSituacaoTributariaAliquota("CANC");
			registro60A.setVrAcumulado(reducaoZ.getVrCancelamentoISSQN());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}

		if (BigDecimalUtil.compare(reducaoZ.getVrDescontoICMS(), zero) != 0) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			registro60A.setSituacaoTributariaAliquota("DESC");
			registro60A.setVrAcumulado(reducaoZ.getVrDescontoICMS());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}

		if (BigDecimalUtil.compare(reducaoZ.getVrDescontoISSQN(), zero) != 0) {
			Registro60A registro60A = new Registro60A();
			registro60A.setData(reducaoZ.getDtMovimento());
			registro60A.setNroSerie(reducaoZ.getNroSerieMaqReg());
			registro60A.setSituacaoTributariaAliquota("DESC");
			registro60A.setVrAcumulado(reducaoZ.getVrDescontoISSQN());
			gerador.adicionarRegistro(registro60A);
			totalRegistro60A++;
		}
	}

	/**
	 * Writes daily 60D totals per product from ECF exits. The hook's flag is passed to
	 * getTotalProdutosDiario to choose whether totals are also split by CFOP.
	 */
	private void gerarRegistro60D() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 60D - Cupons Fiscais - Resumo diário...");
				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByModelos(SaidaThread.getInstance().getEntradasSaidas(), Registro60Base.getModelosRegistro(), true,
						new Registro60D(), intervaloNfeInutilizadas);
				configurarSaidasGeradas(saidas);
				ConcurrentLinkedQueue<EntradaSaidaTotalProdutoDiario> totaisDiarios = EntradaSaidaFunc.getTotalProdutosDiario(saidas, isTotalizarPorCfopReg60D());

				for (EntradaSaidaTotalProdutoDiario totalDiario : totaisDiarios) {
					Registro60D registro60D = newInstanceRegistro60D();
					registro60D.setData(totalDiario.getData());
					registro60D.setNroSerie(totalDiario.getNroSerieMaqReg());
					registro60D.setCodigo(totalDiario.getCodProduto());
					SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(totalDiario.getCodProduto());
					registro60D.setQuantidade(totalDiario.getQuantidadeTotal());
					registro60D.setValor(totalDiario.getVrTotal());
					registro60D.setVrBaseICMS(totalDiario.getIcmsBaseCalculoTotal());
					registro60D.setSituacaoTributariaAliquota(totalDiario.getAliquotaSituacaoTributaria());
					registro60D.setVrICMS(totalDiario.getIcmsVrImpostoTotal());
					// The hook may change the record, but since it returns nothing it cannot drop
					// it.
					configurarRegistro60D(registro60D, totalDiario);
					gerador.adicionarRegistro(registro60D);
					totalReg++;
				}

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 60D gerados: " + totalReg);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * Hook: true makes the 60D daily totals split by CFOP; false keeps one total per product.
	 */
	protected boolean isTotalizarPorCfopReg60D() {
		return false;
	}

	/**
	 * Hook called on each 60D before it is added.
	 */
	protected void configurarRegistro60D(Registro60D registro60d, EntradaSaidaTotalProdutoDiario totalDiario) {

	}

	/**
	 * Factory a subclass can override to supply its own Registro60D.
	 */
	protected Registro60D newInstanceRegistro60D() {
		return new Registro60D();
	}

	private void gerarRegistro60I() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				// The whole step, including its screen messages, is skipped when the 60I option is
				// off.
				if (!SintegraParametro.getSintegraCtrl().isGerarRegistro60I())
					return null;

				Long totalReg = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela()
						.addInformacao("Gerando registros do tipo 60I - Cupons Fiscais - Item do documento fiscal emitido por terminal ponto de venda (PDV) ou equipamento emissor de cupom fiscal (ECF)...");

				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByModelos(SaidaThread.getInstance().getEntradasSaidas(), Registro60Base.getModelosRegistro(), true,
						new Registro60I(), intervaloNfeInutilizadas);
				configurarSaidasGeradas(saidas);
				totalReg += gerarRegistro60I(saidas);

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 60I gerados: " + totalReg);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * For each coupon: a cancelled coupon yields one CANC record per item and per cancelled item.
	 * Otherwise each item yields a normal record, plus a DESC record with the same sequence when
	 * its discount is above zero.
	 */
	private Long gerarRegistro60I(final List<EntradaSaida> entradasSaidas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				for (EntradaSaida es : entradasSaidas) {
					// Fallback item counter, restarted for each coupon and used for items whose
					// own coupon item number is zero.
					int sequencial = 0;
					for (EntradaSaidaProduto produto : es.getProdutos())
						if (es.getSituacaoEnum().equals(EnumSituacaoNota.cancelado)) {
							gerador.adicionarRegistro(criarRegistro60I(produto, ++sequencial, true, false));
							r++;
						} else {
							gerador.adicionarRegistro(criarRegistro60I(produto, ++sequencial, false, false));
							r++;
							if (BigDecimalUtil.compare(produto.calcularVrDesconto(), new BigDecimal(0)) > 0) {
								gerador.adicionarRegistro(criarRegistro60I(produto, sequencial, false, true));
								r++;
							}
						}
					for (EntradaSaidaProduto produto : es.getProdutosCancelados()) {
						if (es.getSituacaoEnum().equals(EnumSituacaoNota.cancelado)) {
							gerador.adicionarRegistro(criarRegistro60I(produto, ++sequencial, true, false));
							r++;
						} else {
							gerador.adicionarRegistro(criarRegistro60I(produto, sequencial, true, false));
							r++;
						}
					}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Builds one 60I. The item number comes from the product unless it is zero, in which case
	 * sequecial is used. Cancelled and normal items store a unit value, the total divided by the
	 * quantity to two places, so 30.00 over 3 units gives 10.00. A DESC record keeps the whole
	 * discount as its value, with quantity 1.
	 */
	private Registro60I criarRegistro60I(EntradaSaidaProduto produto, int sequecial, boolean itemCancelado, boolean itemDesconto) {
		Registro60I r = newInstanceRegistro60I();
		r.setData(produto.getEntradaSaida().getDataEmissaoRecebimento());
		r.setNroSerie(produto.getEntradaSaida().getNroSerieMaqReg());
		r.setModelo(EnumModeloDocumento.fromStr(produto.getEntradaSaida().getModelo()));
		// The coupon number is parsed as an int, so it must be numeric.
		r.setNroOrdem(Integer.parseInt(produto.getEntradaSaida().getNumeroCupom()));
		if (produto.getNroItemCupom().intValue() == 0)
			r.setNroItem(sequecial);
		else
			r.setNroItem(produto.getNroItemCupom());
		r.setCodigo(produto.getCodProduto());
		SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(produto.getCodProduto());
		r.setQuantidade(produto.getQuantidade());
		if (itemCancelado) {
			r.setValor(produto.calcularVrTotalCancelado());
			r.setSituacaoTributariaAliquota("CANC");
			r.setVrICMS(new BigDecimal(0));
			r.setVrBaseICMS(new BigDecimal(0));
			r.setValor(BigDecimalUtil.divide(r.getValor(), r.getQuantidade(), 2));
		} else if (itemDesconto) {
			r.setValor(produto.calcularVrDesconto());
			r.setSituacaoTributariaAliquota("DESC");
			r.setVrICMS(new BigDecimal(0));
			r.setVrBaseICMS(new BigDecimal(0));
			r.setQuantidade(new BigDecimal(1));
		} else {
			r.setValor(produto.calcularVrTotal());
			r.setSituacaoTributariaAliquota(produto.getIcmsAliquotaSituacaoTributaria());
			// Items flagged isNIF keep their value but get zero ICMS and zero base.
			if (produto.isNIF()) {
				r.setVrICMS(new BigDecimal(0));
				r.setVrBaseICMS(new BigDecimal(0));
			} else {
				r.setVrICMS(produto.getIcmsVrImposto());
				r.setVrBaseICMS(produto.getIcmsBaseCalculo());
			}
			r.setValor(BigDecimalUtil.divide(r.getValor(), r.getQuantidade(), 2));
		}
		configurarRegistro60I(r, produto, sequecial, itemCancelado);
		return r;
	}

	/**
	 * Hook called on every 60I before it is returned; it cannot drop the record.
	 */
	protected void configurarRegistro60I(Registro60I registro60i, EntradaSaidaProduto produto, int sequecial, boolean itemCancelado) {

	}

	/**
	 * Factory a subclass can override to supply its own Registro60I.
	 */
	protected Registro60I newInstanceRegistro60I() {
		return new Registro60I();
	}

	private void gerarRegistro60R() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				// Skipped entirely when the 60R option is off.
				if (!SintegraParametro.getSintegraCtrl().isGerarRegistro60R())
					return null;

				Long totalReg = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela()
						.addInformacao("Gerando registros do tipo 60R - Registro de Mercadoria/Produto ou Serviço Processado em Equipamento Emissor de Cupom Fiscal...");

				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByModelos(SaidaThread.getInstance().getEntradasSaidas(), Registro60Base.getModelosRegistro(), true,
						new Registro60R(), intervaloNfeInutilizadas);
				configurarSaidasGeradas(saidas);
				List<EntradaSaidaTotalProdutoMensal> totaisMensais = EntradaSaidaFunc.getTotalProdutosMensal(saidas);

				for (EntradaSaidaTotalProdutoMensal totalMensal : totaisMensais) {
					Registro60R registro60R = new Registro60R();
					registro60R.setCodigo(totalMensal.getCodProduto());
					registro60R.setQuantidade(totalMensal.getQuantidadeTotal());
					// The reference moves the text from position four onward in front of the first
					// four characters, so c0c1c2c3c4c5 becomes c4c5c0c1c2c3.
					registro60R.setReferencia(totalMensal.getReferencia().substring(4) + totalMensal.getReferencia().substring(0, 4));
					registro60R.setSituacaoTributariaAliquota(totalMensal.getAliquotaSituacaoTributaria());
					registro60R.setValor(totalMensal.getVrTotal());
					registro60R.setVrBaseICMS(totalMensal.getIcmsBaseCalculoTotal());
					gerador.adicionarRegistro(registro60R);
					totalReg++;
				}

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 60R gerados: " + totalReg);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * Writes 61 records from the daily totals of non-ECF exit documents. The maps supply the
	 * model, series, sub-series and the lowest and highest document numbers for each issue date.
	 */
	private void gerarRegistro61() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				// All maps but mapaNroOrdem are keyed by issue date. For model, series and sub-series,
				// the last document of the day overwrites the earlier ones.
				Map<String, String> mapaModelo = new HashMap<String, String>();
				Map<String, String> mapaSubSerie = new HashMap<String, String>();
				Map<String, String> mapaSerie = new HashMap<String, String>();
				Map<String, String> mapaNroOrdemInicial = new HashMap<String, String>();
				Map<String, String> mapaNroOrdemFinal = new HashMap<String, String>();
				Map<String, String> mapaNroOrdem = new HashMap<String, String>();
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela()
						.addInformacao("Gerando registros do tipo 61 - Documentos fiscais não emitidos por equipamento emissor de cupom fiscal...");
				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByModelos(SaidaThread.getInstance().getEntradasSaidas(), Registro61.getModelosRegistro(), false,
						new Registro61(), intervaloNfeInutilizadas);
				configurarSaidasGeradas(saidas);

				List<EntradaSaidaTotalProdutoDiario61> totaisDiarios = EntradaSaidaFunc.getTotalProdutosDiario61(saidas);

				for (EntradaSaida es : saidas) {
					mapaModelo.put(es.getDataEmissaoRecebimento(), es.getModelo());
					mapaSerie.put(es.getDataEmissaoRecebimento(), es.getSerie());
					mapaSubSerie.put(es.getDataEmissaoRecebimento(), es.getSubSerie());
					mapaNroOrdem.put(es.getNumero(), es.getDataEmissaoRecebimento());

					// The first document of a date sets both bounds and later ones widen them. The
					// comparison is on strings, so it follows numeric order only when all numbers
					// have the same width; 000099 sorts before 000120.
					if (mapaNroOrdemInicial.get(es.getDataEmissaoRecebimento()) == null) {
						mapaNroOrdemInicial.put(es.getDataEmissaoRecebimento(), es.getNumero());
						mapaNroOrdemFinal.put(es.getDataEmissaoRecebimento(), es.getNumero());
					} else {
						String NroOrdemFinal = mapaNroOrdemFinal.get(es.getDataEmissaoRecebimento());
						String NroOrdemInicial = mapaNroOrdemInicial.get(es.getDataEmissaoRecebimento());
						if (es.getNumero().compareTo(NroOrdemFinal) > 0) {
							mapaNroOrdemFinal.remove(es.getDataEmissaoRecebimento());
							mapaNroOrdemFinal.put(es.getDataEmissaoRecebimento(), es.getNumero());
						}
						if (es.getNumero().compareTo(NroOrdemInicial) < 0) {
							mapaNroOrdemInicial.remove(es.getDataEmissaoRecebimento());
							mapaNroOrdemInicial.put(es.getDataEmissaoRecebimento(), es.getNumero());
						}
					}

				}

				for (EntradaSaidaTotalProdutoDiario61 totalDiario : totaisDiarios) {
					Registro61 registro61 = new Registro61();
					registro61.setData(totalDiario.getDataEmissaoRecebimento());
					registro61.setModelo(EnumModeloDocumento.fromStr(mapaModelo.get(totalDiario.getDataEmissaoRecebimento())));
					registro61.setSerie(mapaSerie.get(totalDiario.getDataEmissaoRecebimento()));
					registro61.setSubSerie(mapaSubSerie.get(totalDiario.getDataEmissaoRecebimento()));
					// Both bounds are parsed as int, so the document numbers must be numeric.
					registro61.setNroOrdemInicial(Integer.parseInt(mapaNroOrdemInicial.get(totalDiario.getDataEmissaoRecebimento())));
					registro61.setNroOrdemFinal(Integer.parseInt(mapaNroOrdemFinal.get(totalDiario.getDataEmissaoRecebimento())));
					registro61.setVrTotal(totalDiario.getVrTotal());
					registro61.setVrBaseICMS(totalDiario.getIcmsBaseCalculoTotal());
					registro61.setVrICMS(totalDiario.getIcmsVrImpostoTotal());
					registro61.setVrIsentaNaoTributada(totalDiario.getIcmsVrIsentaNTribTotal());
					registro61.setVrOutras(totalDiario.getIcmsOutras());
					if (totalDiario.getAliquotaSituacaoTributaria().equals("F") || totalDiario.getAliquotaSituacaoTributaria().equals("I")
							|| totalDiario.getAliquotaSituacaoTributaria().equals("N"))
						registro61.setAliquota(new BigDecimal(0));
					else
						registro61.setAliquota(new BigDecimal(Float.parseFloat(totalDiario.getAliquotaSituacaoTributaria())));
					gerador.adicionarRegistro(registro61);
					totalReg++;
				}

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 61 gerados: " + totalReg);
				return null;
			}
		};
		thread.runAndWait();
	}

	private void gerarRegistro61R() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao(
						"Gerando registros do tipo 61R - Resumo Mensal por Item (61R): Registro de mercadorias/produtos ou serviços comercializados através de nota fiscal de venda ao consumidor não emitida por ECF...");
				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByModelos(SaidaThread.getInstance().getEntradasSaidas(), Registro61R.getModelosRegistro(), false,
						new Registro61R(), intervaloNfeInutilizadas);
				configurarSaidasGeradas(saidas);

				List<EntradaSaidaTotalProdutoMensal> totais = EntradaSaidaFunc.getTotalProdutosDiario61R(saidas);

				for (EntradaSaidaTotalProdutoMensal total : totais) {
					Registro61R registro61R = new Registro61R();
					// Same reference rearrangement as 60R.
					registro61R.setReferencia(total.getReferencia().substring(4) + total.getReferencia().substring(0, 4));
					registro61R.setCodigo(total.getCodProduto());
					SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(total.getCodProduto());
					registro61R.setQuantidade(total.getQuantidadeTotal());
					registro61R.setValor(total.getVrTotal());
					registro61R.setVrBaseICMS(total.getVrTotal());

					if (total.getAliquotaSituacaoTributaria().equals("F") || total.getAliquotaSituacaoTributaria().equals("I") || total.getAliquotaSituacaoTributaria().equals("N"))
						registro61R.setSituacaoTributariaAliquota("0000");
					else
						registro61R.setSituacaoTributariaAliquota(total.getAliquotaSituacaoTributaria());
					gerador.adicionarRegistro(registro61R);
					totalReg++;
				}

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 61R gerados: " + totalReg);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * Writes 70 records from exit and entry documents of transport models, then from entry and
	 * exit transport documents, and logs the combined total.
	 */
	private void gerarRegistro70() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 70 - Notas fiscais de transportes...");
				List<EntradaSaida> saidas = EntradaSaidaFunc.getEntradasSaidasByModelos(SaidaThread.getInstance().getEntradasSaidas(), Registro70.getModelosRegistro(), false,
						new Registro70(), intervaloNfeInutilizadas);
				configurarSaidasGeradas(saidas);
				totalReg += gerarRegistro70(saidas, false);

				List<EntradaSaida> entradas = EntradaSaidaFunc.getEntradasSaidasByModelos(EntradaThread.getInstance().getEntradasSaidas(), Registro70.getModelosRegistro(), false,
						new Registro70(), intervaloNfeInutilizadas);
				configurarEntradasGeradas(entradas);
				totalReg += gerarRegistro70(entradas, true);

				List<ConhecimentoTransporte> ctrEntrada = EntradaSaidaFunc.getConhecimentoTransporteByModelos(ConhecimentoTransporteEntradaThread.getInstance()
						.getConhecimentoTransporte(), Registro70.getModelosRegistro());
				configurarConhecimentosGerados(ctrEntrada);
				totalReg += gerarRegistro70(ctrEntrada);

				List<ConhecimentoTransporte> ctrSaida = EntradaSaidaFunc.getConhecimentoTransporteByModelos(ConhecimentoTransporteSaidaThread.getInstance()
						.getConhecimentoTransporte(), Registro70.getModelosRegistro());
				configurarConhecimentosGerados(ctrSaida);
				totalReg += gerarRegistro70(ctrSaida);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 70 gerados: " + totalReg);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * Writes one 70 per division. For entries the counterpart is the document's party, or only the
	 * company's state when the party's CNPJ is blank. For exits, CIF freight makes the company
	 * itself the counterpart, and any other freight type uses the document's party.
	 */
	private Long gerarRegistro70(final List<EntradaSaida> entradasSaidas, final boolean notasEntradas) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro70 registro70;
				Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();
				for (EntradaSaida es : entradasSaidas) {

					for (EntradaSaidaDivisaoProduto esDivisao : es.getDivisoesProdutos()) {
						registro70 = newInstanceRegistro70();
						if (notasEntradas) {
							if (!UtilFunc.isClear(es.getCnpjForCli())) {
								registro70.setCnpj(es.getCnpjForCli());
								registro70.setIe(es.getIeForCli());
								registro70.setUf(es.getUfForCli());
							} else {
								registro70.setUf(empresa.getUf());
							}
						} else {
							if (es.getTipoFreteEnum().equals(EnumTipoFrete.cif)) {
								registro70.setCnpj(empresa.getCnpj());
								registro70.setIe(empresa.getIe());
								registro70.setUf(empresa.getUf());
							} else {
								registro70.setCnpj(es.getCnpjForCli());
								registro70.setIe(es.getIeForCli());
								registro70.setUf(es.getUfForCli());
							}
						}
						registro70.setData(es.getDataEmissaoRecebimento());
						registro70.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
						registro70.setSerie(es.getSerie());
						registro70.setSubSerie(es.getSubSerie());
						registro70.setNumero(es.getNumero());
						registro70.setCfop(esDivisao.getCfop());
						registro70.setVrTotal(esDivisao.getVrTotal());
						registro70.setVrBaseICMS(esDivisao.getIcmsBaseCalculo());
						registro70.setVrICMS(esDivisao.getIcmsVrImposto());
						registro70.setVrIsentaNaoTributada(esDivisao.getIcmsVrIsentaNTrib());
						registro70.setVrOutras(esDivisao.getIcmsOutras());
						registro70.setTipoFrete(es.getTipoFreteEnum());
						registro70.setSituacao(es.getSituacaoEnum());
						if (configurarRegistro70(registro70, esDivisao, es)) {
							gerador.adicionarRegistro(registro70);
							r++;
						}
					}

				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Writes one 70 per transport document. An exit document with CIF freight uses the client's
	 * data, and any other case uses the carrier's data; when the chosen CNPJ is blank only the
	 * company's state is set. A state of EX replaces the CNPJ with zeros and the IE with ISENTO.
	 */
	private Long gerarRegistro70(final List<ConhecimentoTransporte> conhecimentosTransporte) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro70 registro70;
				Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();

				for (ConhecimentoTransporte es : conhecimentosTransporte) {
					registro70 = newInstanceRegistro70();

					if (es.isTranspSaida() && es.getTipoFreteEnum().equals(EnumTipoFrete.cif)) {
						if (!UtilFunc.isClear(es.getCnpjForCli())) {
							registro70.setCnpj(es.getCnpjForCli());
							registro70.setIe(es.getIeForCli());
							registro70.setUf(es.getUfForCli());
							if (es.getUfForCli().equals("EX")) {
								registro70.setCnpj("00000000000000");
								registro70.setIe("ISENTO");
							}
						} else {
							registro70.setUf(empresa.getUf());
						}
					} else if (!UtilFunc.isClear(es.getCnpjTransp())) {
						registro70.setCnpj(es.getCnpjTransp());
						registro70.setIe(es.getIeTransp());
						registro70.setUf(es.getUfTransp());
						if ("EX".equals(es.getUfTransp())) {
							registro70.setCnpj("00000000000000");
							registro70.setIe("ISENTO");
						}
					} else {
						registro70.setUf(empresa.getUf());
					}
					registro70.setData(es.getDtEntrada());
					registro70.setModelo(EnumModeloDocumento.fromStr(es.getModelo()));
					registro70.setSerie(es.getSerie());
					registro70.setSubSerie(es.getSubSerie());

					// With the truncate option on, numbers longer than six characters keep only
					// their last six, so 1234567 becomes 234567.
					if ((SintegraParametro.getSintegraCtrl().isTruncarNumDocCte()) && (es.getNumero().length() > 6))
						registro70.setNumero(es.getNumero().substring(es.getNumero().length() - 6, es.getNumero().length()));
					else
						registro70.setNumero(es.getNumero());

					registro70.setCfop(es.getCfop());
					registro70.setVrTotal(es.getVrTotal());
					registro70.setVrBaseICMS(es.getIcmsBaseCalculo());
					registro70.setVrICMS(es.getIcmsVrImposto());
					registro70.setVrIsentaNaoTributada(es.getIcmsVrIsentoNTrib());
					registro70.setVrOutras(es.getIcmsVrOutros());
					registro70.setTipoFrete(es.getTipoFreteEnum());
					registro70.setSituacao(es.getSituacaoEnum());
					if (configurarRegistro70(registro70, es)) {
						gerador.adicionarRegistro(registro70);
						r++;
					}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Writes 71 records for exit transport documents only.
	 */
	private void gerarRegistro71() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 71 - Informações da Carga Transportada...");

				List<ConhecimentoTransporte> ctrSaida = EntradaSaidaFunc.getConhecimentoTransporteByModelos(ConhecimentoTransporteSaidaThread.getInstance()
						.getConhecimentoTransporte(), Registro70.getModelosRegistro());
				configurarConhecimentosGerados(ctrSaida);
				totalReg += gerarRegistro71(ctrSaida);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 71 gerados: " + totalReg);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * Writes one 71 per document linked to a transport document. FOB freight takes the carrier's
	 * data and CIF the client's, with zero CNPJ and ISENTO for state EX as in register 70. Any
	 * other freight type leaves CNPJ, IE and state unset.
	 */
	private Long gerarRegistro71(final List<ConhecimentoTransporte> conhecimentosTransporte) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro71 registro71;
				Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();

				for (ConhecimentoTransporte conhecimentoTransporte : conhecimentosTransporte) {
					for (EntradaSaida doc : conhecimentoTransporte.getDocumentosVinculados()) {
						registro71 = newInstanceRegistro71();

						if (conhecimentoTransporte.getTipoFreteEnum().equals(EnumTipoFrete.fob)) {
							if (!UtilFunc.isClear(conhecimentoTransporte.getCnpjTransp())) {
								registro71.setCnpj(conhecimentoTransporte.getCnpjTransp());
								registro71.setIe(conhecimentoTransporte.getIeTransp());
								registro71.setUf(conhecimentoTransporte.getUfTransp());
								if (conhecimentoTransporte.getUfTransp().equals("EX")) {
									registro71.setCnpj("00000000000000");
									registro71.setIe("ISENTO");
								}
							} else {
								registro71.setUf(empresa.getUf());
							}
						} else if (conhecimentoTransporte.getTipoFreteEnum().equals(EnumTipoFrete.cif)) {
							if (!UtilFunc.isClear(conhecimentoTransporte.getCnpjForCli())) {
								registro71.setCnpj(conhecimentoTransporte.getCnpjForCli());
								registro71.setIe(conhecimentoTransporte.getIeForCli());
								registro71.setUf(conhecimentoTransporte.getUfForCli());
								if (conhecimentoTransporte.getUfForCli().equals("EX")) {
									registro71.setCnpj("00000000000000");
									registro71.setIe("ISENTO");
								}
							} else {
								registro71.setUf(empresa.getUf());
							}
						}

						registro71.setData(conhecimentoTransporte.getDataEmissaoUtilizacao());
						registro71.setModelo(EnumModeloDocumento.fromStr(conhecimentoTransporte.getModelo()));
						registro71.setSerie(conhecimentoTransporte.getSerie());
						registro71.setSubSerie(conhecimentoTransporte.getSubSerie());

						// Same six-character truncation as register 70.
						if ((SintegraParametro.getSintegraCtrl().isTruncarNumDocCte()) && (conhecimentoTransporte.getNumero().length() > 6))
							registro71.setNumero(conhecimentoTransporte.getNumero().substring(conhecimentoTransporte.getNumero().length() - 6, conhecimentoTransporte.getNumero().length()));
						else
							registro71.setNumero(conhecimentoTransporte.getNumero());

						// The counterpart comes from the linked document when it has a CNPJ, and
						// otherwise from the transport document's client.
						if (!UtilFunc.isClear(doc.getCnpjForCli())) {
							registro71.setUfRemetenteDestinatario(doc.getUfForCli());
							registro71.setCnpjRemetenteDestinatario(doc.getCnpjForCli());
							registro71.setIeRemetenteDestinatario(doc.getIeForCli());
						} else {
							registro71.setUfRemetenteDestinatario(conhecimentoTransporte.getUfForCli());
							registro71.setCnpjRemetenteDestinatario(conhecimentoTransporte.getCnpjForCli());
							registro71.setIeRemetenteDestinatario(conhecimentoTransporte.getIeForCli());
						}

						registro71.setDtEmissaoNF(doc.getData());
						registro71.setModeloNF(EnumModeloDocumento.fromStr(doc.getModelo()));
						registro71.setSerieNF(doc.getSerie());

						// A coupon number, when present, is used instead of the document number.
						if (!UtilFunc.isClear(doc.getNumeroCupom()))
							registro71.setNumeroNF(doc.getNumeroCupom());
						else
							registro71.setNumeroNF(doc.getNumero());

						registro71.setVrNF(doc.getVrTotal());

						gerador.adicionarRegistro(registro71);
						r++;
					}

				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	/**
	 * Writes 74 records from the chosen inventory, only when its id is above zero. Problems found
	 * are logged, but the record is still written.
	 */
	private void gerarRegistro74() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				BigDecimal zero = new BigDecimal(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 74 - Registro de inventário...");
				Long idInventario = SintegraParametro.getSintegraCtrl().getIdInventario();
				if (idInventario != null && idInventario.compareTo(new Long(0L)) > 0) {
					List<Inventario> inventarios = InventarioDAO.getInstance().findInventarios(idInventario);

					for (Inventario inventario : inventarios) {
						Registro74 registro74 = new Registro74();
						registro74.setData(inventario.getData());
						registro74.setCodigo(inventario.getCodigoProduto());
						SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(inventario.getCodigoProduto());
						registro74.setQuantidade(inventario.getQuantidade());
						// A negative quantity is reported on screen but written as it is.
						if (BigDecimalUtil.compare(inventario.getQuantidade(), zero) < 0)
							SintegraParametro.getSintegraCtrl().getTela()
									.addInformacaoIdent("Produto " + inventario.getCodigoProduto() + " com quantidade negativa ");

						registro74.setValor(inventario.getValorTotal());
						registro74.setCodigoPosse(inventario.getCodPosseMercadoriaEnum());
						// Owner data is filled only when a possession code exists and is not the
						// informant's own property. A missing code is reported and the record goes
						// out without one.
						if (inventario.getCodPosseMercadoriaEnum() == null)
							SintegraParametro.getSintegraCtrl().getTela()
									.addInformacaoIdent("Produto " + inventario.getCodigoProduto() + " sem Código de Posse da Mercadoria");
						else if (!inventario.getCodPosseMercadoriaEnum().equals(EnumCodigoPosse.propriedadeInformante)) {
							registro74.setCnpjPossuidorProprietario(inventario.getCnpjPossuidor());
							registro74.setIePossuidorProprietario(inventario.getIePossuidor());
							registro74.setUfPossuidorProprietario(inventario.getUfPossuidor());
						}
						gerador.adicionarRegistro(registro74);
						totalReg++;
					}
					SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 74 gerados: " + totalReg);
				} else
					SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Nenhum inventário informado");

				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * Writes 75 records for products, plus services in Calima mode. 88EAN records are added from
	 * inside gerarRegistro75, and the 88EAN counter is reset here.
	 */
	private void gerarRegistro75_88EAN() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				totalRegistro88EAN = new Long(0);
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 75 - Código de produto ou serviço...");
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Gerando registros do tipo 88EAN - Código de barras dos produtos ou serviços...");
				List<Produto> produtos = ProdutoDAO.getInstance().findProdutos(false);
				totalReg += gerarRegistro75(produtos);
				if (SintegraParametro.getSintegraCtrl().isGerarCalima()) {
					List<Produto> servicos = ProdutoDAO.getInstance().findProdutos(true);
					totalReg += gerarRegistro75(servicos);
				}

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 75 gerados: " + totalReg);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 88EAN gerados: " + totalRegistro88EAN);

				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * For each product: first an 88EAN when it has a non-empty GTIN or any non-null barcode, then
	 * the 75.
	 */
	private Long gerarRegistro75(List<Produto> produtos) throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long r = new Long(0);
				Registro75 registro75;
				for (Produto produto : produtos) {

					if ((produto.getGtin() != null && produto.getGtin().length() > 0) || produto.getCodigoBarras() != null)
						adicionarRegistro88EAN(produto);

					registro75 = newInstanceRegistro75();
					// The validity dates come from the controller's validity-period fields, not
					// from the day dates the loop changes.
					registro75.setDataInicial(SintegraParametro.getSintegraCtrl().getDtIniPerValidade());
					registro75.setDataFinal(SintegraParametro.getSintegraCtrl().getDtFimPerValidade());
					registro75.setCodigo(produto.getCodigoProduto());
					SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(produto.getCodigoProduto());
					registro75.setDescricao(TextFunc.clearCharacters(produto.getDescricao()));
					registro75.setUndMedida(produto.getUnidadeMedida());
					registro75.setCodigoNCM(produto.getNcm());
					// Exempt products get zero rate, zero reduction and zero ST base.
					if (produto.isIcmsIsento()) {
						registro75.setAliquotaICMS(new BigDecimal(0));
						registro75.setReducaoBaseICMS(new BigDecimal(0));
						registro75.setVrBaseST(new BigDecimal(0));
					} else {
						registro75.setAliquotaICMS(produto.getIcmsAliquota());
						registro75.setReducaoBaseICMS(produto.getIcmsPercReducao());
						// The ST base is filled when the product is a tax substitute or its
						// getTotalRegPercST value is above zero; otherwise it is zero.
						if (!produto.isSubstitutoTributario() && (produto.getTotalRegPercST().compareTo(0) <= 0)) {
							registro75.setVrBaseST(new BigDecimal(0));
						} else {
							registro75.setVrBaseST(produto.getVrBaseCalcUnitSTSintegra());
						}
					}
					// The IPI rate is written only when IPI applies to exits and the product is
					// not IPI-exempt; otherwise it is zero.
					if (produto.isIpiTrabSaida() && !produto.isIpiIsento()) {
						registro75.setAliquotaIPI(produto.getIpiAliquota());
					} else {
						registro75.setAliquotaIPI(new BigDecimal(0));
					}
					if (configurarRegistro75(registro75, produto)) {
						gerador.adicionarRegistro(registro75);
						r++;
					}
				}
				return r;
			}
		};
		return (Long) thread.runAndWaitReturn();
	}

	protected Registro75 newInstanceRegistro75() {
		return new Registro75();
	}

	protected Registro70 newInstanceRegistro70() {
		return new Registro70();
	}

	protected Registro71 newInstanceRegistro71() {
		return new Registro71();
	}

	/**
	 * Writes one 85 per exit of each export. Exports that are not direct also get 86 records for
	 * that exit's products.
	 */
	private void gerarRegistro85() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 85 - informações de exportações...");
				List<Exportacao> exportacoes = ExportacaoDAO.getInstance().findExportacoes();
				for (Exportacao exportacao : exportacoes) {
					for (EntradaSaida saida : exportacao.getSaidas()) {
						Registro85 registro85 = new Registro85();
						registro85.setNroDeclaracao(exportacao.getNumeroDeclaracao());
						registro85.setDtDeclaracao(exportacao.getDataDeclaracao());
						registro85.setNroRegistro(exportacao.getNumeroRegistroExportacao());
						registro85.setDtRegistro(exportacao.getDataRegistroExportacao());
						registro85.setNroConhecimento(exportacao.getNumeroConhecimentoEmbarque());
						registro85.setDtConhecimento(exportacao.getDataRegistroEmbarque());
						registro85.setTipoConhecimento(exportacao.getTipoConhecimentoEnum());
						registro85.setDtAverbacaoDeclaracao(exportacao.getDataAverbacao());
						registro85.setNroNotaFiscalExportacao(saida.getNumero());
						registro85.setDtEmissao(saida.getDataEmissaoRecebimento());
						registro85.setCodigoPais(exportacao.getCodigoIBGEPais());
						registro85.setModelo(EnumModeloDocumento.fromStr(saida.getModelo()));
						registro85.setSerie(saida.getSerie());
						// The nature comes from two tests. A simplified declaration with direct
						// export gives diretaRegimeSimplificado, and with any other nature
						// indiretaRegimeSimplificado. Other declarations give direta or indireta.
						if (exportacao.getTipoDocumentoExportacaoEnum().equals(EnumTipoDocumentoExportacao.declaracaoSimplificado))
							if (exportacao.getNaturezaExportacaoEnum().equals(NaturezaExportacaoEnum.exportacaoDireta))
								registro85.setNaturezaExportacao(EnumNaturezaExportacao.diretaRegimeSimplificado);
							else
								registro85.setNaturezaExportacao(EnumNaturezaExportacao.indiretaRegimeSimplificado);
						else if (exportacao.getNaturezaExportacaoEnum().equals(NaturezaExportacaoEnum.exportacaoDireta))
							registro85.setNaturezaExportacao(EnumNaturezaExportacao.direta);
						else
							registro85.setNaturezaExportacao(EnumNaturezaExportacao.indireta);

						gerador.adicionarRegistro(registro85);
						totalReg++;
						// 86 records are written only for exports whose nature is not
						// exportacaoDireta.
						if (!exportacao.getNaturezaExportacaoEnum().equals(NaturezaExportacaoEnum.exportacaoDireta))
							gerarRegistro86(saida, exportacao);
					}
				}
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 85 gerados: " + totalReg);
				return null;
			}
		};
		thread.runAndWait();
	}

	/**
	 * Writes one 86 per product of the exit within the export, with the company as sender. The
	 * unit value is the product total divided by the quantity to two places, so 100.00 over 4
	 * gives 25.00. These records are not counted in the logged 85 total.
	 */
	private void gerarRegistro86(EntradaSaida saida, Exportacao exportacao) throws Exception {
		Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();
		for (EntradaSaidaProduto produto : exportacao.getSaidaProduto(saida)) {
			Registro86 registro86 = new Registro86();
			registro86.setIeRemetente(empresa.getIe());
			registro86.setCnpjRemetente(empresa.getCnpj());
			registro86.setCodigoProduto(produto.getCodProduto());
			registro86.setDataRegistro(exportacao.getDataRegistroExportacao());
			registro86.setDtEmissao(saida.getDataSaidaEmissaoEnt());
			registro86.setModelo(EnumModeloDocumento.fromStr(saida.getModelo()));
			registro86.setNroNF(saida.getNumero());
			registro86.setNroRegistroExportacao(exportacao.getNumeroRegistroExportacao());
			registro86.setQuantidade(produto.getQuantidade());
			registro86.setRelacionamento(EnumTipoRelacionamento.registroExportacaoComUmaNF);
			registro86.setSerie(saida.getSerie());
			registro86.setUf(empresa.getUf());
			registro86.setVrProduto(produto.calcularVrTotal());
			registro86.setVrUnitario(BigDecimalUtil.divide(registro86.getVrProduto(), registro86.getQuantidade(), 2));
			registro86.setBrancos(TextFunc.completeLeft("", ' ', 5));
			gerador.adicionarRegistro(registro86);
			SintegraParametro.getSintegraCtrl().getProdutoCtrl().addCodigo(produto.getCodProduto());
		}
	}

	/**
	 * Writes the no-exit-movement record only when no step on any day set saidasGeradas.
	 */
	private void gerarRegistro88SMS() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 88SMS - Informação sobre mês sem movimento de saídas...");

				if (!saidasGeradas) {
					Registro88SMS registro88SMS = new Registro88SMS();
					registro88SMS.setCnpj(SintegraParametro.getSintegraCtrl().getEmpresa().getCnpj());
					registro88SMS.setMensagem("Sem Movimento de Saídas");
					gerador.adicionarRegistro(registro88SMS);
					totalReg++;
				}

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 88SMS gerados: " + totalReg);
				return null;
			}
		};
		thread.runAndWait();
	}

	/**
	 * Writes the no-entry-movement record only when the whole period had neither entries nor
	 * transport documents.
	 */
	private void gerarRegistro88SME() throws Exception {
		BasicThread thread = new BasicThread() {
			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao("Gerando registros do tipo 88SME - Informação sobre mês sem movimento de entradas...");
				if (!entradasGeradas && !ctrGeradas) {
					Registro88SME registro88SME = new Registro88SME();
					registro88SME.setCnpj(SintegraParametro.getSintegraCtrl().getEmpresa().getCnpj());
					registro88SME.setMensagem("Sem Movimento de Entradas");
					gerador.adicionarRegistro(registro88SME);
					totalReg++;
				}
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 88SME gerados: " + totalReg);
				return null;
			}
		};
		thread.runAndWait();
	}

	/**
	 * A non-empty GTIN takes precedence; otherwise the barcode is used. The caller only reaches
	 * this method when one of them is set, so codigoBarras is not null here.
	 */
	private void adicionarRegistro88EAN(Produto produto) throws Exception {
		String codigoBarras;
		Registro88EAN registro88EAN = new Registro88EAN();
		registro88EAN.setCodigo(produto.getCodigoProduto());
		registro88EAN.setDescricao(TextFunc.clearCharacters(produto.getDescricao()));
		if (produto.getGtin() != null && produto.getGtin().length() > 0) {
			codigoBarras = produto.getGtin();
		} else
			codigoBarras = produto.getCodigoBarras();

		registro88EAN.setCodigoBarra(codigoBarras);
		// The length picks the EAN version: 8, 12, 13 or 14 characters. Any other length leaves
		// the version null, and the record is still written.
		switch (codigoBarras.length()) {
		case 8:
			registro88EAN.setVersao(EnumVersaoEAN.ean08);
			break;
		case 12:
			registro88EAN.setVersao(EnumVersaoEAN.ean12);
			break;
		case 13:
			registro88EAN.setVersao(EnumVersaoEAN.ean13);
			break;
		case 14:
			registro88EAN.setVersao(EnumVersaoEAN.ean14);
			break;
		default:
			registro88EAN.setVersao(null);
			break;
		}
		registro88EAN.setUndMedida(produto.getUnidadeMedida());
		registro88EAN.setBrancos(TextFunc.completeLeft("", ' ', 32));
		gerador.adicionarRegistro(registro88EAN);
		totalRegistro88EAN++;
	}

	/**
	 * Runs once per run, not per day. For each product of each refund entry it writes one 88STES
	 * and a matching 88STITNF. Item numbers restart at 1 for each entry.
	 */
	private void gerarRegistro88STES_88STITNF() throws Exception {
		BasicThread thread = new BasicThread() {

			@Override
			protected Object executeRun() throws Exception {
				Long totalReg = new Long(0);
				totalRegistro88STITNF = new Long(0);

				SintegraParametro.getSintegraCtrl().getTela().addInformacao("");
				SintegraParametro.getSintegraCtrl().getTela().addInformacao(
						"Gerando registros do tipo 88STES - informações referentes a estoque de produtos sujeitos ao regime de substituição tributária...");
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent(
						"Gerando registros do tipo 88STITNF - informações sobre itens das notas fiscais relativas \ufffd entrada de produtos sujeitos ao regime de substituição tributária...");
				Empresa empresa = SintegraParametro.getSintegraCtrl().getEmpresa();
				List<RessarcimentoST> ressarcimentos = RessarcimentoSTDAO.getInstance().findRessarcimentosST();
				for (RessarcimentoST ressarcimentoST : ressarcimentos) {
					for (RessarcimentoSTEntrada ressarcimentoSTEntrada : ressarcimentoST.getEntradas()) {
						int nroItem = 0;
						for (RessarcimentoSTEntradaProduto ressarcimentoSTEntradaProduto : ressarcimentoSTEntrada.getProdutos()) {
							Registro88STES registro88STES = new Registro88STES();
							registro88STES.setCnpj(empresa.getCnpj());
							registro88STES.setDtInventario(ressarcimentoST.getDataInventario());
							registro88STES.setCodigoProduto(ressarcimentoSTEntradaProduto.getCodProduto());
							// The stock quantity comes from the refund's inventory line for the
							// same product code, or zero when there is none.
							Inventario inventario = InventarioFunc.getInventarioProduto(ressarcimentoST.getInventarios(), ressarcimentoSTEntradaProduto.getCodProduto());
							if (inventario != null)
								registro88STES.setQuantidade(inventario.getQuantidade());
							else
								registro88STES.setQuantidade(new BigDecimal(0));
							registro88STES.setVrICMSST(ressarcimentoSTEntradaProduto.getVrICMSST());
							registro88STES.setVrICMSOP(ressarcimentoSTEntradaProduto.getVrICMS());
							gerador.adicionarRegistro(registro88STES);
							totalReg++;
							adicionarRegistro88STITNF(ressarcimentoSTEntrada, ressarcimentoSTEntradaProduto, ++nroItem);
						}
					}
				}

				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 88STES gerados: " + totalReg);
				SintegraParametro.getSintegraCtrl().getTela().addInformacaoIdent("Total de registros 88STITNF gerados: " + totalRegistro88STITNF);
				return null;
			}

		};
		thread.runAndWait();
	}

	/**
	 * The series is set only when it is not blank. The CFOP comes from the product, falling back
	 * to the entry's CFOP when the product's is blank.
	 */
	private void adicionarRegistro88STITNF(RessarcimentoSTEntrada ressarcimentoSTEntrada, RessarcimentoSTEntradaProduto ressarcimentoSTEntradaProduto, int nroItem)
			throws Exception {
		Registro88STITNF registro88STITNF = new Registro88STITNF();
		registro88STITNF.setCnpj(ressarcimentoSTEntrada.getCnpjForCli());
		registro88STITNF.setModelo(EnumModeloDocumento.fromStr(ressarcimentoSTEntrada.getCodEspecie()));
		if (!UtilFunc.isClear(ressarcimentoSTEntrada.getSerie()))
			registro88STITNF.setSerie(ressarcimentoSTEntrada.getSerie());
		registro88STITNF.setNumero(ressarcimentoSTEntrada.getNf());
		if (!UtilFunc.isClear(ressarcimentoSTEntradaProduto.getCfop()))
			registro88STITNF.setCfop(ressarcimentoSTEntradaProduto.getCfop());
		else
			registro88STITNF.setCfop(ressarcimentoSTEntrada.getCfop());
		registro88STITNF.setCst(ressarcimentoSTEntradaProduto.getCST());
		registro88STITNF.setNroItem(nroItem);
		registro88STITNF.setDtEntrada(ressarcimentoSTEntrada.getData());
		registro88STITNF.setCodigo(ressarcimentoSTEntradaProduto.getCodProduto());
		registro88STITNF.setQuantidade(ressarcimentoSTEntradaProduto.getQuantidade());
		registro88STITNF.setValor(ressarcimentoSTEntradaProduto.getVrTotalBruto());
		registro88STITNF.setVrDesconto(ressarcimentoSTEntradaProduto.getVrDesconto());
		registro88STITNF.setVrBaseICMSOP(ressarcimentoSTEntradaProduto.getVrBaseICMS());
		registro88STITNF.setVrBaseICMSST(ressarcimentoSTEntradaProduto.getVrBaseICMSST());
		registro88STITNF.setAliqICMSOP(ressarcimentoSTEntradaProduto.getAliqICMS());
		registro88STITNF.setAliqICMSST(ressarcimentoSTEntradaProduto.getAliqICMSST());
		registro88STITNF.setVrIPI(ressarcimentoSTEntradaProduto.getVrIPI());
		registro88STITNF.setChaveNfe(ressarcimentoSTEntrada.getChaveNFe());
		totalRegistro88STITNF++;
		gerador.adicionarRegistro(registro88STITNF);
	}

	/**
	 * Hook for the service-total and general-product 50 records built by
	 * gerarRegistro50(EntradaSaida); false drops the record.
	 */
	protected boolean configurarRegistro50(Registro50 registro50, EntradaSaida es) {
		return true;
	}

}
