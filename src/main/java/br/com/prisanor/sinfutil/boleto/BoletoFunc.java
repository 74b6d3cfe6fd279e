/*
 * Computes boleto digitable lines and barcodes from request properties and writes them back as
 * key=value lines through salvarArquivoRetorno. Every entry point first rebuilds the shared
 * boletoBean field with ajustarBoletoBean and then checks it with validarBoletoBean. After that, a
 * bank class is chosen: by bank name for a single slip, or by bank code when a numbered list of
 * slips is processed. On invalid input the code saves the return file without data and shows an
 * error message. The length checks instead return an empty value, so the output still carries the
 * key.
 */
package br.com.prisanor.sinfutil.boleto;

import br.com.prisanor.sinfutillib.comunicacao.BasicProperties;
import br.com.prisanor.sinfutillib.comunicacao.ParametroComunicacao;
import br.com.prisanor.sinfutillib.function.Message;

import novelty.function.TextFunc;
import novelty.function.UtilFunc;

import org.jboleto.bancos.Bradesco;
import org.jboleto.bancos.Itau;

public class BoletoFunc extends BasicProperties {
	
	/**
	 * Replaced on every ajustarBoletoBean call, so it always holds the slip currently being
	 * computed.
	 */
	JBoletoSinf boletoBean;
	
	private boolean validarBoletoBean() {
		try {
			// Throws for a null or non-numeric carteira, which ends up in the error branch. A
			// numeric one-digit value is padded, so "9" becomes "09".
			Integer.parseInt(boletoBean.getCarteira());
			if(boletoBean.getCarteira().length() < 2) {
				boletoBean.setCarteira(TextFunc.completeLeft(boletoBean.getCarteira(), '0', 2));
			}
			return true;
		} catch (Exception e) {
			salvarArquivoRetorno();
			Message.msgErro("A carteira deve ser numérica");
			return false;
		}
	}
	private void ajustarBoletoBean() {
		ajustarBoletoBean(null);
	}
	/**
	 * A null indice reads the plain keys, and a number reads suffixed keys such as
	 * "DataVencimento_3". Agency, account, carteira and cedente keys are shared by every record.
	 */
	private void ajustarBoletoBean(Integer indice) {
		boletoBean = new JBoletoSinf();
		boletoBean.setAgencia(getProperty("Agencia"));
		boletoBean.setContaCorrente(getProperty("ContaCorrente"));
		boletoBean.setDvContaCorrente(getProperty("DvContaCorrente"));
		boletoBean.setCarteira(getProperty("Carteira"));
		
		if(indice == null) {
			boletoBean.setDataDocumento(getProperty("DataDocumento"));
			boletoBean.setDataVencimento(getProperty("DataVencimento"));
			boletoBean.setDataProcessamento(getProperty("DataProcessamento"));
			boletoBean.setNossoNumero(getProperty("NossoNumero"));
			boletoBean.setValorBoleto(getProperty("ValorBoleto"));
		} else {
			boletoBean.setDataDocumento(getProperty("DataDocumento_"+indice));
			boletoBean.setDataVencimento(getProperty("DataVencimento_"+indice));
			boletoBean.setDataProcessamento(getProperty("DataProcessamento_"+indice));
			boletoBean.setNossoNumero(getProperty("NossoNumero_"+indice));
			boletoBean.setValorBoleto(getProperty("ValorBoleto_"+indice));
		}
		
		String aceite = getProperty("Aceite");
		// A blank value is not set, so the bean's own value stays in place.
		if(!UtilFunc.isClear(aceite)) boletoBean.setAceite(aceite);
		
		String especieDocumento = getProperty("EspecieDocumento");
		if(!UtilFunc.isClear(especieDocumento)) boletoBean.setEspecieDocumento(especieDocumento);
		
		String codCedente = getProperty("CodCedente");
		// The same CodCedente value feeds both the agency-supplied code and the convênio number.
		boletoBean.setCodigoFornecidoAgencia(codCedente);
		boletoBean.setNumConvenio(codCedente);
		boletoBean.setCodigoOperacao(getProperty("CodigoOperacao"));
		boletoBean.setCodCliente(getProperty("CodigoCliente"));
	}
	private String validarLinhaDigitavel(String valor) {
		// Only the length of this mask is compared; the X positions are not matched against the
		// value's characters.
		String mascara = "XXXXX.XXXXX  XXXXX.XXXXXX  XXXXX.XXXXXX  X  XXXXXXXXXXXXXX";
		
		// A blank value skips the check and is returned as is.
		if(!UtilFunc.isClear(valor) && valor.length() != mascara.length()) {
			ParametroComunicacao.salvarArquivoRetorno();
			Message.msgErro("Tamanho da linha digitável inválida.\nVerifique se os campos do boleto (Ex: Agência, conta, etc) são válidos e de tamanho correto\n\nLinha Digitável: "+valor);
			return "";
		}
		
		return valor;
	}
	public void getLinhaDigitavel() {
		ajustarBoletoBean();
		if(!validarBoletoBean()) return;
		
		String banco = getProperty("Banco");
		if(UtilFunc.isClear(banco)) {
			salvarArquivoRetorno();
			Message.msgErro("Banco não informado");
			return;
		}
		
		String r = "LinhaDigitavel=";
		if(banco.equals("Bradesco")) {
			salvarArquivoRetorno(r + validarLinhaDigitavel(new Bradesco(boletoBean).getLinhaDigitavel()));
		} else if(banco.equals("Banco do Brasil")) {
			salvarArquivoRetorno(r + validarLinhaDigitavel(new BancoBrasil(boletoBean).getLinhaDigitavel()));
		} else if(banco.equals("Itau")) {
			salvarArquivoRetorno(r + validarLinhaDigitavel(new Itau(boletoBean).getLinhaDigitavel()));
		} else if(banco.equals("Unibanco")) {
			salvarArquivoRetorno(r + validarLinhaDigitavel(new Unibanco(boletoBean).getLinhaDigitavel()));
		} else {
			salvarArquivoRetorno();
			Message.msgErro("Banco não encontrado");
		}
	}

	private String validarCodigoBarras(String valor) {
		// Only the length is checked against 44; a blank value passes unchanged.
		int tamCodBarras = 44;
		
		if(!UtilFunc.isClear(valor) && valor.length() != tamCodBarras) {
			ParametroComunicacao.salvarArquivoRetorno();
			Message.msgErro("Tamanho do código de barras inválido.\nVerifique se os campos do boleto (Ex: Agência, conta, etc) são válidos e de tamanho correto\n\nCódigo de Barras: "+valor);
			return "";
		}
		
		return valor;
	}
	public void getCodigoBarras() {
		ajustarBoletoBean();
		if(!validarBoletoBean()) return;
		
		String banco = getProperty("Banco");
		if(UtilFunc.isClear(banco)) {
			salvarArquivoRetorno();
			Message.msgErro("Banco não informado");
			return;
		}
		
		String r = "CodigoBarras=";
		if(banco.equals("Bradesco")) {
			salvarArquivoRetorno(r + validarCodigoBarras(new Bradesco(boletoBean).getCodigoBarras()));
		} else if(banco.equals("Banco do Brasil")) {
			salvarArquivoRetorno(r + validarCodigoBarras(new BancoBrasil(boletoBean).getCodigoBarras()));
		} else if(banco.equals("Itau")) {
			salvarArquivoRetorno(r + validarCodigoBarras(new Itau(boletoBean).getCodigoBarras()));
		} else if(banco.equals("Unibanco")) {
			salvarArquivoRetorno(r + validarCodigoBarras(new Unibanco(boletoBean).getCodigoBarras()));
		} else {
			salvarArquivoRetorno();
			Message.msgErro("Banco não encontrado");
		}
	}

	public void getListaCodigoBarrasLinhaDigitaveis() {
		// Must parse as an integer; zero skips the loop and writes just the two header lines.
		Integer totalRegistros = Integer.parseInt(getProperty("TotalRegistros"));
		String banco = getProperty("Banco");
		if(UtilFunc.isClear(banco)) {
			salvarArquivoRetorno();
			Message.msgErro("Banco não informado");
			return;
		}
		
		StringBuilder r = new StringBuilder("ListaCodigoBarrasLinhaDigitaveis=T\r\n");
		r.append("TotalRegistros="+totalRegistros+"\r\n");
		for(int i = 1; i <= totalRegistros; i++) {
			ajustarBoletoBean(i);
			// A record with an invalid carteira abort the whole list, so results for earlier
			// records are not written.
			if(!validarBoletoBean()) return;
			r.append("ID_"+i+"="+getProperty("ID_"+i)+"\r\n");

			String codigoBarras = "CodigoBarras_"+i+"=";
			String linhaDigitavel = "LinhaDigitavel_"+i+"=";
			String dvNossoNumero = "DvNossoNumero_"+i+"=";
			String cobSemRegistro = getProperty("CobSemRegistro");
			
			// In the list, banks are chosen by code: 237 uses Bradesco, 001 Banco do Brasil, 341
			// Itau, 409 Unibanco, 104 CaixaEconomica and 033 Santander.
			if(banco.equals("237")) {
				r.append(codigoBarras+ validarCodigoBarras(new Bradesco(boletoBean).getCodigoBarras())+"\r\n");
				r.append(linhaDigitavel+ validarLinhaDigitavel(new Bradesco(boletoBean).getLinhaDigitavel())+"\r\n");
				// Only Itau and Unibanco fill DvNossoNumero; the other banks write the key with an
				// empty value.
				r.append(dvNossoNumero+"\r\n");
			} else if(banco.equals("001")) {
				// The Banco do Brasil class is chosen by CodigoCliente length, in this order.
				// Length 6 with CobSemRegistro "S" uses Convenio7SemRegistro, length 7 uses
				// Convenio7, and length 5 or 6 uses Convenio6. A null code or any other length
				// only shows a message and continues, leaving that record with just its ID line.
				if(boletoBean.getCodCliente() == null) {
					Message.msgErro("Não informado o Cod.Cliente para o convênio do Banco do Brasil");
				} else if (boletoBean.getCodCliente().length() == 6 && "S".equals(cobSemRegistro)) {
					r.append(codigoBarras+ validarCodigoBarras(new BancoBrasilConvenio7SemRegistro(boletoBean).getCodigoBarras())+"\r\n");
					r.append(linhaDigitavel+ validarLinhaDigitavel(new BancoBrasilConvenio7SemRegistro(boletoBean).getLinhaDigitavel())+"\r\n");
					r.append(dvNossoNumero+"\r\n");
				} else if (boletoBean.getCodCliente().length() == 7) {
					r.append(codigoBarras+ validarCodigoBarras(new BancoBrasilConvenio7(boletoBean).getCodigoBarras())+"\r\n");
					r.append(linhaDigitavel+ validarLinhaDigitavel(new BancoBrasilConvenio7(boletoBean).getLinhaDigitavel())+"\r\n");
					r.append(dvNossoNumero+"\r\n");
				} else if (boletoBean.getCodCliente().length() <= 6 && boletoBean.getCodCliente().length() > 4) {
					r.append(codigoBarras+ validarCodigoBarras(new BancoBrasilConvenio6(boletoBean).getCodigoBarras())+"\r\n");
					r.append(linhaDigitavel+ validarLinhaDigitavel(new BancoBrasilConvenio6(boletoBean).getLinhaDigitavel())+"\r\n");
					r.append(dvNossoNumero+"\r\n");
				} else {
					Message.msgErro("Não configurado para este tamanho de convênio do Banco do Brasil");
				}
			} else if(banco.equals("341")) {
				r.append(codigoBarras+ validarCodigoBarras(new Itau(boletoBean).getCodigoBarras())+"\r\n");
				r.append(linhaDigitavel+ validarLinhaDigitavel(new Itau(boletoBean).getLinhaDigitavel())+"\r\n");
				r.append(dvNossoNumero+ new Itau(boletoBean).getDacNossoNumero()+"\r\n");
			} else if(banco.equals("409")) {
				r.append(codigoBarras+ validarCodigoBarras(new Unibanco(boletoBean).getCodigoBarras())+"\r\n");
				r.append(linhaDigitavel+ validarLinhaDigitavel(new Unibanco(boletoBean).getLinhaDigitavel())+"\r\n");
				r.append(dvNossoNumero+ new Unibanco(boletoBean).getDvNossoNumero()+"\r\n");
			} else if(banco.equals("104")) {
				// Fixed operation code and agency code for Caixa, overriding the request file's values
				// for this record only.
				boletoBean.setCodigoOperacao("003");
				boletoBean.setCodigoFornecidoAgencia("00000000");
				r.append(codigoBarras+ validarCodigoBarras(new CaixaEconomica(boletoBean).getCodigoBarras())+"\r\n");
				r.append(linhaDigitavel+ validarLinhaDigitavel(new CaixaEconomica(boletoBean).getLinhaDigitavel())+"\r\n");
				r.append(dvNossoNumero+"\r\n");
			} else if(banco.equals("033")) {
				// Santander gets the nosso número padded to 12 digits, so "123" becomes
				// "000000000123", and the carteira is passed separately.
				boletoBean.setNossoNumero(TextFunc.completeLeft(boletoBean.getNossoNumero(), '0', 12));
				r.append(codigoBarras+ validarCodigoBarras(new Santander(boletoBean, boletoBean.getCarteira()).getCodigoBarras())+"\r\n");
				r.append(linhaDigitavel+ validarLinhaDigitavel(new Santander(boletoBean, boletoBean.getCarteira()).getLinhaDigitavel())+"\r\n");
				r.append(dvNossoNumero+"\r\n");
			} else {
				// An unknown bank code stops the whole list after saving an empty return file.
				salvarArquivoRetorno();
				Message.msgErro("Banco não encontrado");
				return;
			}
		}
		
		// The accumulated lines for all records are saved in one write, only after every record
		// succeeds.
		salvarArquivoRetorno(r.toString());
	}
}
