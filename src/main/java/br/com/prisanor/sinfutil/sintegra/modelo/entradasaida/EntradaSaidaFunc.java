package br.com.prisanor.sinfutil.sintegra.modelo.entradasaida;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumModeloDocumento;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumSituacaoNota;
import br.com.projetusinformatica.calima.ger.model.enumerated.EnumTipoEmitente;
import br.com.prisanor.sinfutil.sintegra.controle.SintegraParametro;
import br.com.prisanor.sinfutil.sintegra.modelo.conhecimentotransporte.ConhecimentoTransporte;
import br.com.prisanor.sintegra.pojo.Registro50;
import br.com.prisanor.sintegra.pojo.Registro53;
import br.com.prisanor.sintegra.pojo.Registro54;
import br.com.prisanor.sintegra.pojo.Registro61;
import br.com.prisanor.sintegra.pojo.Registro61R;
import br.com.prisanor.sintegra.pojo.RegistroTipo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import novelty.exception.NoveltyException;
import novelty.function.BigDecimalUtil;
import novelty.function.UtilFunc;

public class EntradaSaidaFunc {
	/**
	 * método que retorna obj em uma lista de divisoes.
	 * obs.: recebe obj por parâmetro
	 */
	private static EntradaSaidaDivisaoProduto getDivisaoByProduto (EntradaSaidaProduto produto, List<EntradaSaidaDivisaoProduto> lista){
		// This is a linear search that returns the first division matching the product's CFOP and
		// rate, or null when none does.
		for (EntradaSaidaDivisaoProduto divisao : lista) {
			if (divisao.equals(produto.getCfop(), produto.getIcmsAliquota())){
				return divisao;
			}
		}
		return null;
	}
	
	/**
	 * método que retorna obj em uma lista de divisoes.
	 * obs.: recebe obj por parâmetro
	 */
	private static EntradaSaidaDivisaoProduto getDivisaoByProdutoST (EntradaSaidaProduto produto, List<EntradaSaidaDivisaoProduto> lista){
		for (EntradaSaidaDivisaoProduto divisao : lista) {
			if (divisao.getCfop().equals(produto.getCfop())){
				return divisao;
			}
		}
		return null;
	}
	
	/**
	 * método que retorna obj em uma lista de divisoes.
	 * obs.: recebe obj por parâmetro
	 */
	private static EntradaSaidaDivisaoProduto getDivisaoByConvenioGNRE (EntradaSaidaProduto produto, List<EntradaSaidaDivisaoProduto> lista){
		for (EntradaSaidaDivisaoProduto divisao : lista) {
			if (divisao.equals(produto.getConvenioGNRE())){
				return divisao;
			}
		}
		return null;
	}
	
	/**
	 * método que retorna as divisoes de produtos
	 * @param lista
	 */
	public static List<EntradaSaidaDivisaoProduto> gerarDivisoesProdutos (List<EntradaSaidaProduto> lista){
		List<EntradaSaidaDivisaoProduto> r = new ArrayList<EntradaSaidaDivisaoProduto> ();
		if (lista == null) return r;
		EntradaSaidaDivisaoProduto divisao;
		
		
		// Divisions keep the order in which each (CFOP, rate) pair first appears. Only products
		// whose getServico equals "F" are grouped, and a null getServico throws.
		for (EntradaSaidaProduto esp : lista) {
			//para considerar somente produtos (e excluir servicos)
			if (esp.getServico().equals("F")){
				divisao = getDivisaoByProduto(esp, r);
				if (divisao == null){
					divisao = new EntradaSaidaDivisaoProduto();
					divisao.setCfop(esp.getCfop());
					divisao.setIcmsAliquota(esp.getIcmsAliquota());
					r.add(divisao);
				}
				divisao.addProduto(esp);
			}
		}
		return r;
	}
	
	
	/**
	 * método que retorna as divisoes de produtos por cfop
	 * @param lista
	 */
	public static List<EntradaSaidaDivisaoProduto> gerarDivisoesProdutosST (List<EntradaSaidaProduto> lista){
		List<EntradaSaidaDivisaoProduto> r = new ArrayList<EntradaSaidaDivisaoProduto> ();
		if (lista == null) return r;
		EntradaSaidaDivisaoProduto divisao;
		
		// Grouping is by CFOP alone and services are included. The rate stored is the one of the
		// first product seen for that CFOP.
		for (EntradaSaidaProduto esp : lista) {
			divisao = getDivisaoByProdutoST(esp, r);
			if (divisao == null){
				divisao = new EntradaSaidaDivisaoProduto();
				divisao.setCfop(esp.getCfop());
				divisao.setIcmsAliquota(esp.getIcmsAliquota());
				r.add(divisao);
			}
			divisao.addProduto(esp);
		}
		return r;
	}
	
	
	/**
	 * método que retorna as divisoes de servicos
	 * @param lista
	 */
	public static List<EntradaSaidaDivisaoProduto> gerarDivisoesServicos (List<EntradaSaidaProduto> lista){
		List<EntradaSaidaDivisaoProduto> r = new ArrayList<EntradaSaidaDivisaoProduto> ();
		if (lista == null) return r;
		EntradaSaidaDivisaoProduto divisao;
		
		for (EntradaSaidaProduto esp : lista) {
			//para considerar somente serviços
			if (esp.getServico().equals("T")){
				divisao = getDivisaoByProduto(esp, r);
				if (divisao == null){
					divisao = new EntradaSaidaDivisaoProduto();
					divisao.setCfop(esp.getCfop());
					divisao.setIcmsAliquota(esp.getIcmsAliquota());
					r.add(divisao);
				}
				divisao.addProduto(esp);
			}
		}
		return r;
	}
	
	/**
	 * método que retorna as divisoes relativas ao convênio
	 * @param lista
	 */
	public static List<EntradaSaidaDivisaoProduto> gerarDivisoesConvenioGNRE (List<EntradaSaidaProduto> lista){
		List<EntradaSaidaDivisaoProduto> r = new ArrayList<EntradaSaidaDivisaoProduto> ();
		if (lista == null) return r;
		EntradaSaidaDivisaoProduto divisao;
		
		for (EntradaSaidaProduto esp : lista) {
			divisao = getDivisaoByConvenioGNRE(esp, r);
			// The GNRE payment fields are copied from the first product in each convenio. Later
			// products in the same convenio only add their values through addProduto.
			if (divisao == null){
				divisao = new EntradaSaidaDivisaoProduto();
				divisao.setConvenioGNRE(esp.getConvenioGNRE());
				divisao.setAgencia(esp.getAgencia());
				divisao.setBanco(esp.getBanco());
				divisao.setDtPago(esp.getDtPago());
				divisao.setDtVencimento(esp.getDtVencimento());
				divisao.setMesRef(esp.getMesRef());
				divisao.setNrAutentica(esp.getNrAutentica());
				divisao.setVrGNRE(esp.getVrGNRE());
				r.add(divisao);
			}
			divisao.addProduto(esp);
		}
		return r;
	}
	
	
	/**
	 * método que retorna as notas de acordo com o modelo e o registro
	 */
	public static List<EntradaSaida> getEntradasSaidasByModelos (List<EntradaSaida> entradasSaidas, List<EnumModeloDocumento> modelos, boolean cuponsFiscais, RegistroTipo registro, Map<String, String> intervaloNfeInutilizadas){
		List<EntradaSaida> r = new ArrayList<EntradaSaida> ();
		if (entradasSaidas == null || modelos == null)	return r;
		
		for (EntradaSaida es : entradasSaidas) {
			// A note is skipped when any of these hold. intervaloNfeInutilizadas is read for every
			// note whose situacao equals "7", so it must not be null then. getSituacao and
			// getTipoEmitenteEnum must not be null for any note.
			if (es.getModelo() == null || (cuponsFiscais && UtilFunc.isClear(es.getNumeroCupom())) || (!cuponsFiscais && (UtilFunc.isClear(es.getNumero())||es.getNumero().equals("N.IMP."))) 
			 || (es.getTipoEmitenteEnum().equals(EnumTipoEmitente.proprio) && !es.getSituacao().equals("10") && !es.getSituacao().equals("7") && !cuponsFiscais && es.getModelo().equals("55") && es.getChaveNFe()==null)
			 || (es.getSituacao().equals("7") && (intervaloNfeInutilizadas.get(es.getNumero()) != null || (registro instanceof Registro54)))			 
			 || (registro instanceof Registro54) && (es.getModelo().equals("22")||es.getModelo().equals("06")||es.getModelo().equals("21")||es.getModelo().equals("65")) 
			 || (registro instanceof Registro50 && es.getModelo().equals("65") )){			 
				continue;
			}
			for (EnumModeloDocumento modelo: modelos){
				// todo modelo 1B deve ser exportado como 01
				if(es.getModelo().equals("1B")){
					es.setModelo("01");
				}
				// Modelo 65 is never added here, even if it is listed in modelos. It gets in only
				// through the Registro61/61R branch below, so a note can't be added twice.
				if (es.getModelo().equals(modelo.toStr())&&(!es.getModelo().equals("65"))){
					r.add(es);
					break;
				}
			}
			// NFC-E necessariamente tem o seu modelo 65
			if(((registro instanceof Registro61) || (registro instanceof Registro61R)) && es.getModelo().equals("65")){
				r.add(es);
			}
		}
		return r;
	}
	
	
	/**
	 * método que retorna os Conhecimentos de transporte de acordo com o modelo
	 */
	public static List<ConhecimentoTransporte> getConhecimentoTransporteByModelos (List<ConhecimentoTransporte> conhecimentos, List<EnumModeloDocumento> modelos){
		List<ConhecimentoTransporte> r = new ArrayList<ConhecimentoTransporte> ();
		if (conhecimentos == null || modelos == null)	return r;
		
		for (ConhecimentoTransporte es : conhecimentos) {
			// Transport documents with no modelo or a blank number are left out before the modelos
			// list is checked.
			if (es.getModelo() == null || UtilFunc.isClear(es.getNumero()))	continue;
			
			for (EnumModeloDocumento modelo: modelos){
				if (es.getModelo().equals(modelo.toStr())){
					r.add(es);
					break;
				}
			}
		}
		return r;
	}
	
	
	/**
	 * método que retorna as notas com IPI de acordo com o modelo
	 */
	public static List<EntradaSaida> getEntradasSaidasByIPI (List<EntradaSaida> entradasSaidas, List<EnumModeloDocumento> modelos) throws Exception{
		List<EntradaSaida> r = new ArrayList<EntradaSaida> ();
		if (entradasSaidas == null)	return r;
		
		boolean registroExistente;
		for (EntradaSaida es : entradasSaidas) {
			if (UtilFunc.isClear(es.getNumero())||es.getNumero().equals("N.IMP.")){
				continue;
			}
			// The flag is reset once per note, not per division. After one match it stays true for
			// the rest of this note's divisions.
			registroExistente = false;
			if (!es.getSituacao().equals("7")) {
				// When a note has divisions, only their IPI flags count and the note's own
				// isTrabIPI is ignored.
				if (es.getDivisoesProdutos().size() > 0) {// se tiver divisoes entao esta nota esta dividida em varios cfops				
					for (EntradaSaidaDivisaoProduto divisao : es.getDivisoesProdutos()) {
						if (divisao.isTrabIPI()) {// se essa nota tiver ipi compoe o registro de ipi	
							for (EnumModeloDocumento modelo: modelos){
								if (es.getModelo().equals(modelo.toStr())){
									// Notes are deduplicated by their 8-digit number, and the
									// first one seen wins. Every check scans the whole result, so
									// the cost grows with the square of the number of notes.
									for (EntradaSaida esLoop : r) {
										if (esLoop.getNumero8Digitos().equals(es.getNumero8Digitos())) {// se já existir nota com esse numero no loop ele não entra
											registroExistente = true;
										}
									}
									if (!registroExistente) {
										r.add(es);
									}    				
									break;
								}
							}
						}
					}
				}else {
					if (es.isTrabIPI()) {
						for (EnumModeloDocumento modelo: modelos){
							if (es.getModelo().equals(modelo.toStr())){
								for (EntradaSaida esLoop : r) {
									if (esLoop.getNumero8Digitos().equals(es.getNumero8Digitos())) {// se já existir nota com esse numero no loop ele não entra
										registroExistente = true;
									}
								}
								if (!registroExistente) {
									r.add(es);
								}
								break;
							}
						}
					}
				}
			}
		}
		return r;
	}

	
	public static List<EntradaSaida> getEntradasSaidasByICMSST (List<EntradaSaida> entradasSaidas, List<EnumModeloDocumento> modelos, RegistroTipo registro) throws Exception{
		List<EntradaSaida> r = new ArrayList<EntradaSaida> ();
		if (entradasSaidas == null)	return r;
		

		for (EntradaSaida es : entradasSaidas) {
			for (EnumModeloDocumento modelo: modelos){
				// These skip conditions don't depend on modelo, so a skipped note is skipped for
				// every modelo. There is no dedup here: a modelo listed twice adds the same note
				// twice.
				if ((es.getModelo() == null) || (es.getSituacao().equals("7") && (registro instanceof Registro53) ) || (es.getTipoEmitenteEnum().equals(EnumTipoEmitente.proprio) && !es.getSituacao().equals("10") && !es.getSituacao().equals("7") && es.getModelo().equals("55") && es.getChaveNFe()==null)){
					continue;
				}
				if (es.getModelo().equals(modelo.toStr())&&(!(UtilFunc.isClear(es.getNumero())||es.getNumero().equals("N.IMP.")))){
					if (es.getDivisoesProdutos().size() > 0) {// se tiver divisoes entao esta nota esta dividida em varios cfops				
						for (EntradaSaidaDivisaoProduto divisao : es.getDivisoesProdutos()) {
							if (divisao.isTrabIcmsST()) {// se essa nota tiver icms st compoe o registro de icms st	
								r.add(es);
								// This break only leaves the division loop; the modelo loop goes
								// on.
								break;
							}
						}
					}else {
						if (es.isTrabIcmsST()) {
							r.add(es);
						}
					}
				}
			}
		}
		return r;
	}
	
	
	/**
	 * método que retorna todos os produtos de todas as notas, totalizadas mensalmente por CST
	 */
	public static List<EntradaSaidaTotalProdutoMensal> getTotalProdutosMensal (List<EntradaSaida> entradasSaidas) throws Exception{
		List<EntradaSaidaTotalProdutoMensal> r = new ArrayList<EntradaSaidaTotalProdutoMensal> ();
		
		// Only products of normal notes are counted. A null list throws NullPointerException.
		for (EntradaSaida es : entradasSaidas) {
			for (EntradaSaidaProduto esp : es.getProdutos()) {
				if(esp.getEntradaSaida().getSituacaoEnum().equals(EnumSituacaoNota.normal)){
					addTotalProdutoMensal(r, esp, esp.getIcmsAliquotaSituacaoTributaria());
				}
			}
		}
		
		Comparator<EntradaSaidaTotalProdutoMensal> comparator = new Comparator<EntradaSaidaTotalProdutoMensal>() {
			@Override
			public int compare(EntradaSaidaTotalProdutoMensal o1,
					EntradaSaidaTotalProdutoMensal o2) {
				int r;
				r = o1.getReferencia().compareTo(o2.getReferencia());
				if (r == 0){
					r = o1.getCodProduto().compareTo(o2.getCodProduto());
				}
				return r;
			}
		};
		// Sorted by reference and then product code. Collections.sort is stable, so entries with
		// equal keys keep their input order.
		Collections.sort(r, comparator);
		
		return r;
	}
	
	/**
	 * método que adiciona um produto a uma lista como um novo total mensal
	 * @param lista
	 * @param produto
	 * @param aliquotaSituacaoTributaria
	 * @throws NoveltyException
	 */
	private static void addTotalProdutoMensal (List<EntradaSaidaTotalProdutoMensal> lista, EntradaSaidaProduto produto, String aliquotaSituacaoTributaria) throws NoveltyException{
		// Each call creates a new total and never merges with an existing one, so the result holds
		// one entry per product line.
		EntradaSaidaTotalProdutoMensal totalProdutoMensal = new EntradaSaidaTotalProdutoMensal();
		totalProdutoMensal.setAliquotaSituacaoTributaria(aliquotaSituacaoTributaria);
			
		totalProdutoMensal.setCodProduto(produto.getCodProduto());
		totalProdutoMensal.setReferencia(produto.getEntradaSaida().getRefEmissaoRecebimento());
		totalProdutoMensal.addProduto(produto);
		lista.add(totalProdutoMensal);		
	}
	
	/**
	 * método que retorna todos os produtos de todas as notas, totalizadas diariamente por CST
	 */
	public static ConcurrentLinkedQueue<EntradaSaidaTotalProdutoDiario> getTotalProdutosDiario (List<EntradaSaida> entradasSaidas, final boolean totalizarPorCFOP) throws Exception{
		// A ConcurrentLinkedQueue is used because addTotalProdutoDiario adds to it while iterating
		// over it, recursively for DESC totals. Its iterator is weakly consistent and never throws
		// ConcurrentModificationException, as an ArrayList iterator would here.
		ConcurrentLinkedQueue<EntradaSaidaTotalProdutoDiario> r = new ConcurrentLinkedQueue<EntradaSaidaTotalProdutoDiario> ();
		
		for (EntradaSaida es : entradasSaidas) {
			
			if (es.getNumeroCupom().equals("048053")){
				SintegraParametro.getSintegraCtrl().getTela().addInformacao(es.getNumeroCupom());
			}	
			
			for (EntradaSaidaProduto esp : es.getProdutos()) {			
					// In a cancelled note every product is totalled under "CANC". In a normal note
					// only the items in getProdutosCancelados go there, in the loop below.
					if(esp.getEntradaSaida().getSituacaoEnum().equals(EnumSituacaoNota.cancelado)){
						addTotalProdutoDiario(r, esp, totalizarPorCFOP, "CANC");
						
					}
					else{
						addTotalProdutoDiario(r, esp, totalizarPorCFOP);						
					}
			
			}
			
			for (EntradaSaidaProduto esp: es.getProdutosCancelados()){
				addTotalProdutoDiario(r, esp, totalizarPorCFOP, "CANC");				
			}			
		}
		
		Comparator<EntradaSaidaTotalProdutoDiario> comparator = new Comparator<EntradaSaidaTotalProdutoDiario>() {
			@Override
			public int compare(EntradaSaidaTotalProdutoDiario o1,
					EntradaSaidaTotalProdutoDiario o2) {
				int r;
				r = o1.getData().compareTo(o2.getData());
				if (r == 0){
					r = o1.getCodProduto().compareTo(o2.getCodProduto());
				}
				if (r == 0 && (totalizarPorCFOP)){
					r = o1.getCfop().compareTo(o2.getCfop());
				}				
				return r;
			}
		};
		
		return r;
	}
	
	
	/**
	 * método que adiciona um produto a uma lista, usando a aliquota/situacao tributaria do proprio produto
	 * @param lista
	 * @param produto
	 * @param totalizarPorCFOP
	 * @throws NoveltyException
	 */
	private static void addTotalProdutoDiario (ConcurrentLinkedQueue<EntradaSaidaTotalProdutoDiario> lista, EntradaSaidaProduto produto, boolean totalizarPorCFOP) throws NoveltyException{
		addTotalProdutoDiario(lista, produto, totalizarPorCFOP, produto.getIcmsAliquotaSituacaoTributaria());		
	}
	
	/**
	 * método que adiciona um produto a uma lista, agrupando por aliquota, produto, data, equipamento e, opcionalmente, cfop
	 * @param lista
	 * @param produto
	 * @param totalizarPorCFOP
	 * @param aliquotaSituacaoTributaria
	 * @throws NoveltyException
	 */
	private static void addTotalProdutoDiario (ConcurrentLinkedQueue<EntradaSaidaTotalProdutoDiario> lista, EntradaSaidaProduto produto, boolean totalizarPorCFOP, String aliquotaSituacaoTributaria) throws NoveltyException{
		// verifica se existe um objeto totalProdutoDiario
		for (EntradaSaidaTotalProdutoDiario esTotal : lista) {
			// Every existing total is checked before matching, so one total without an equipment
			// serial aborts the whole run with NoveltyException, even for products that would
			// never match it.
			if(UtilFunc.isClear(esTotal.getNroSerieMaqReg())){
				throw new NoveltyException("Existe cupom fiscal sem equipamento fiscal informada.\r\nProcesso cancelado");
			}
			if (esTotal.getAliquotaSituacaoTributaria().equals(aliquotaSituacaoTributaria) &&  					// se o total diário tiver um aliquotasituacaotributaria igual ao atual 
					esTotal.getCodProduto().equals(produto.getCodProduto()) && 														// e o codigo do produto também for igual.
					esTotal.getData().equals(produto.getEntradaSaida().getDataEmissaoRecebimento()) && 
					esTotal.getNroSerieMaqReg().equals(produto.getEntradaSaida().getNroSerieMaqReg())   ){			 				
							
				// somente criar um total de desconto caso a alíquota atual não seja DESC nem CANC e o produto entre neste total
				if ((!aliquotaSituacaoTributaria.equals("DESC"))&&(!aliquotaSituacaoTributaria.equals("CANC") && (BigDecimalUtil.compare(produto.calcularVrDesconto(), new BigDecimal(0)) > 0))
						&& (!totalizarPorCFOP || (produto.getCfop() != null && produto.getCfop().equals(esTotal.getCfop())))){
						// ele tendo qq valor de desconto o adiciona em um processamento próprio 
						addTotalProdutoDiario(lista, produto, totalizarPorCFOP, "DESC");
				}
				
				// With totalizarPorCFOP, a match on the other keys but a different CFOP does not
				// return. The loop goes on and may end by creating a new total. A blank CFOP on
				// either side aborts the run.
				if (!totalizarPorCFOP) { 
					esTotal.addProduto(produto);
					return;
				}else{
					if ((!UtilFunc.isClear(esTotal.getCfop())) && (!UtilFunc.isClear(produto.getCfop()))){
						if (esTotal.getCfop().equals(produto.getCfop())){
							esTotal.addProduto(produto);
							return;
						}
					}else{
						throw new NoveltyException("Existe produto do cupom fiscal sem CFOP para totaliza\u00e7\u00e3o do 60D.\r\nProcesso cancelado");
					}
				}
			}
		}
		EntradaSaidaTotalProdutoDiario totalProdutoDiario = new EntradaSaidaTotalProdutoDiario();
		totalProdutoDiario.setAliquotaSituacaoTributaria(aliquotaSituacaoTributaria);
			
		totalProdutoDiario.setCodProduto(produto.getCodProduto());
		totalProdutoDiario.setData(produto.getEntradaSaida().getDataEmissaoRecebimento());
		// setei o num de serie para o total para que num_serie possa ser concatenado entre os produtos
		totalProdutoDiario.setNroSerieMaqReg(produto.getEntradaSaida().getNroSerieMaqReg());	
		
		
		// A CFOP starting with "1", "2" or "3" takes the entry CST; any other value takes
		// the exit CST. The CST stays unset when both the origin and the ICMS code are blank.
		if(produto.getCfop().startsWith("1")||produto.getCfop().startsWith("2")||produto.getCfop().startsWith("3")){
			if((!UtilFunc.isClear(produto.getCodOriMerc()))||(!UtilFunc.isClear(produto.getCodTribICMS()))){
				totalProdutoDiario.setCst(produto.getSituacaoTributariaEntrada());
			}
		}else{
			if((!UtilFunc.isClear(produto.getCodOriMerc()))||(!UtilFunc.isClear(produto.getCodTribICMS()))){
				totalProdutoDiario.setCst(produto.getSituacaoTributariaSaida());
			}
		}

		
		totalProdutoDiario.setCstPIS(produto.getCstPIS());
		totalProdutoDiario.setCstCOFINS(produto.getCstPIS());
		
		totalProdutoDiario.setCstCOFINS(produto.getCstCOFINS());
		
		totalProdutoDiario.setNaturezaBaseCalculo(produto.getNaturezaDoCredito());
		totalProdutoDiario.setNaturezaReceitaCOFINS(produto.getNaturezaDaReceitaCofins());
		
		if (totalizarPorCFOP) { // se totalizar por cfop ele grava este cfop
			totalProdutoDiario.setCfop(produto.getCfop());
		}
		totalProdutoDiario.addProduto(produto);
		
		// The DESC total is created after the product's own total is queued, so the product's
		// total comes first in queue order.
		lista.add(totalProdutoDiario);
		// se esse produto tenha algum desconto ele cria um totdiario com aliq = desc
		if ((!aliquotaSituacaoTributaria.equals("DESC"))&&(!aliquotaSituacaoTributaria.equals("CANC")) && (BigDecimalUtil.compare(produto.calcularVrDesconto(), new BigDecimal(0)) > 0)){
			addTotalProdutoDiario(lista, produto, totalizarPorCFOP, "DESC");
		}
	}
	
	
	/**
	 * método que totaliza PIS e COFINS, seguro, frete e outras despesas de acordo como o CFOP
	 * @param divisoes
	 */
	public static List<EntradaSaidaTotalCFOP> calcularTotaisCFOP (List<EntradaSaidaDivisaoProduto> divisoes){
		List<EntradaSaidaTotalCFOP> r = new ArrayList<EntradaSaidaTotalCFOP> ();
		EntradaSaidaTotalCFOP totalAux;
		
		if (divisoes == null) return r;
		
		for (EntradaSaidaDivisaoProduto divisao : divisoes) {
			totalAux = null;
			// Divisions with the same CFOP but different rates merge into one total.
			for (EntradaSaidaTotalCFOP total : r) {
				if (total.getCfop().equals(divisao.getCfop())) {
					totalAux = total;
					break;
				}
			}
			if (totalAux == null) {
				totalAux = new EntradaSaidaTotalCFOP(divisao.getCfop());
				r.add(totalAux);
			}
			// PIS and COFINS are summed into one amount before being added. For example, PIS 1.65
			// plus COFINS 7.60 adds 9.25 to the CFOP total.
			BigDecimal pisCofins = BigDecimalUtil.getVal(divisao.getPisVrImposto());
			pisCofins = pisCofins.add(BigDecimalUtil.getVal(divisao.getCofinsVrImposto()));
			totalAux.addTotais(pisCofins, divisao.getVrSeguro(), 
					divisao.getVrFrete(), divisao.getVrOutrasDespAc());
		}
		return r;
	}


	/**
	 * método que retorna todos os produtos de todas as notas, totalizadas diariamente pela data de emissão/recebimento
	 */
	public static List<EntradaSaidaTotalProdutoDiario61> getTotalProdutosDiario61 (List<EntradaSaida> entradasSaidas) throws Exception{
		List<EntradaSaidaTotalProdutoDiario61> r = new ArrayList<EntradaSaidaTotalProdutoDiario61> ();
		
		for (EntradaSaida es : entradasSaidas) {
			for (EntradaSaidaProduto esp : es.getProdutos()) {				
					// Only products of normal notes are counted, so cancelled notes add nothing to
					// these daily totals.
					if(esp.getEntradaSaida().getSituacaoEnum().equals(EnumSituacaoNota.normal)){
						addTotalProdutoDiario61(r, esp);
					}
					
			}
		}
		
		return r;
	}
	
	/**
	 * método que retorna todos os produtos de todas as notas, totalizadas mensalmente por CST
	 */
	public static List<EntradaSaidaTotalProdutoMensal> getTotalProdutosDiario61R (List<EntradaSaida> entradasSaidas) throws Exception {
	List<EntradaSaidaTotalProdutoMensal> r = new ArrayList<EntradaSaidaTotalProdutoMensal>();
		
		for (EntradaSaida es : entradasSaidas) {
			for (EntradaSaidaProduto esp : es.getProdutos()) {				
					if(esp.getEntradaSaida().getSituacaoEnum().equals(EnumSituacaoNota.normal)){
						addTotalProdutoDiario61R(r, esp);
					}
					
			}
		}
		
		return r;
	}
	
	private static void addTotalProdutoDiario61R (List<EntradaSaidaTotalProdutoMensal> lista, EntradaSaidaProduto produto) throws NoveltyException {
		addTotalProdutoDiario61R (lista, produto, produto.getIcmsAliquotaSituacaoTributaria());		
	}
	
	/**
	 * método que adiciona um produto a uma lista, agrupando por aliquota, produto e referência
	 * @param lista
	 * @param produto
	 * @param aliquotaSituacaoTributaria
	 * @throws NoveltyException
	 */
	private static void addTotalProdutoDiario61R (List<EntradaSaidaTotalProdutoMensal> lista, EntradaSaidaProduto produto, String aliquotaSituacaoTributaria) throws NoveltyException{
		// verifica se existe um objeto totalProdutoMensal
		for (EntradaSaidaTotalProdutoMensal esTotal : lista) {
			// The key is rate, product code and reference. The first match takes the product and
			// nothing else is searched.
			if (esTotal.getAliquotaSituacaoTributaria().equals(aliquotaSituacaoTributaria) &&  
					esTotal.getCodProduto().equals(produto.getCodProduto()) && 
					esTotal.getReferencia().equals(produto.getEntradaSaida().getRefEmissaoRecebimento())){			 				
				esTotal.addProduto(produto);
				return;
			}
		}
		EntradaSaidaTotalProdutoMensal totalProdutoMensal = new EntradaSaidaTotalProdutoMensal();
		totalProdutoMensal.setAliquotaSituacaoTributaria(aliquotaSituacaoTributaria);
			
		totalProdutoMensal.setCodProduto(produto.getCodProduto());
		totalProdutoMensal.setReferencia(produto.getEntradaSaida().getRefEmissaoRecebimento());
		totalProdutoMensal.addProduto(produto);
		lista.add(totalProdutoMensal);		
	}
	
	/**
	 * método que adiciona um produto a uma lista, agrupando pela data de emissão/recebimento
	 * @param lista
	 * @param produto
	 * @param aliquotaSituacaoTributaria
	 * @throws NoveltyException
	 */
	private static void addTotalProdutoDiario61 (List<EntradaSaidaTotalProdutoDiario61> lista, EntradaSaidaProduto produto, String aliquotaSituacaoTributaria) throws NoveltyException{
		// Grouping is by date alone, so products with different rates fall into the same daily
		// total. The rate stored is the one of the first product of that date.
		for (EntradaSaidaTotalProdutoDiario61 esTotal : lista) {
			if (esTotal.getDataEmissaoRecebimento().equals(produto.getEntradaSaida().getDataEmissaoRecebimento())){
				esTotal.addProduto(produto);
				return;
			}
		}
		EntradaSaidaTotalProdutoDiario61 totalProdutoDiario = new EntradaSaidaTotalProdutoDiario61();
		totalProdutoDiario.setAliquotaSituacaoTributaria(aliquotaSituacaoTributaria);
		totalProdutoDiario.setDataEmissaoRecebimento(produto.getEntradaSaida().getDataEmissaoRecebimento());
		totalProdutoDiario.addProduto(produto);
		lista.add(totalProdutoDiario);
	}
	
	private static void addTotalProdutoDiario61 (List<EntradaSaidaTotalProdutoDiario61> lista, EntradaSaidaProduto produto) throws NoveltyException {
		addTotalProdutoDiario61 (lista, produto, produto.getIcmsAliquotaSituacaoTributaria());
	}

}
