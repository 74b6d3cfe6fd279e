/*
 * Holds the generating company's data, filled through setters, and derives a few reads from it.
 * The activity code is parsed into the SINF enum and mapped to the Calima activity. The
 * substitute-taxpayer registrations load lazily through EmpresaIESubTribDAO, and a date can be
 * checked against the Simples Nacional start. Nothing is validated on set; parsing and loading
 * happen only when those getters run.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.empresa;

import br.com.projetusinformatica.calima.ger.model.enumerated.EnumAtividadeEmpresa;

import java.util.List;

import novelty.exception.NoveltyException;
import novelty.function.DateTimeUtilString;
import novelty.function.UtilFunc;

/**
 * Empresa da geração, com os campos que EmpresaDAO.findEmpresa lê.
 */
public class Empresa {

	/**
	 * Início do uso do CSOSN pelos optantes do Simples Nacional.
	 */
	private static final String DATA_INICIO_SIMPLES_NACIONAL = "01/01/2010";
	private String nempresa;
	private String cnpj;
	private String ie;
	private String razaoSocial;
	private String cidade;
	private String uf;
	private String telefone;
	private String telefone2;
	private String endereco;
	private String numero;
	private String complemento;
	private String bairro;
	private String cep;
	private String nomeResponsavel;
	private String tipoOpMontadoraConc;
	/**
	 * Activity code kept as text; getTipoEmpresaEnumSINF parses it again on every call instead of
	 * storing the enum.
	 */
	private String tipoEmpresa;
	private String ieSubsititutoTributario;
	private String simplesNacional;
	/**
	 * Null until getIesSubTrib fills it from the DAO.
	 */
	private List<EmpresaIESubTrib> iesSubTrib;

	public String getNempresa() {
		return nempresa;
	}

	public void setNempresa(String nempresa) {
		this.nempresa = nempresa;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getIe() {
		return ie;
	}

	public void setIe(String ie) {
		this.ie = ie;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getTelefone2() {
		return telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getNomeResponsavel() {
		return nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public void setTipoOpMontadoraConc(String tipoOpMontadoraConc) {
		this.tipoOpMontadoraConc = tipoOpMontadoraConc;
	}

	public void setTipoEmpresa(String tipoEmpresa) {
		this.tipoEmpresa = tipoEmpresa;
	}

	public void setIeSubsititutoTributario(String ieSubsititutoTributario) {
		this.ieSubsititutoTributario = ieSubsititutoTributario;
	}

	public String getSimplesNacional() {
		return simplesNacional;
	}

	public void setSimplesNacional(String simplesNacional) {
		this.simplesNacional = simplesNacional;
	}

	/**
	 * Inscrições de substituto tributário da empresa, lidas na primeira chamada.
	 */
	public List<EmpresaIESubTrib> getIesSubTrib() throws Exception {
		// A null field means not loaded yet. If the DAO throws, nothing is stored and the next
		// call tries again; if it returns null, every call queries again. The same list is
		// returned each time, so changes one caller makes are seen by later callers.
		if (iesSubTrib == null) {
			iesSubTrib = EmpresaIESubTribDAO.getInstance().findIESubTrib(this);
		}
		return iesSubTrib;
	}

	/**
	 * Nulo para o código em branco.
	 */
	public EnumAtividadeEmpresaSINF getTipoEmpresaEnumSINF() {
		if (UtilFunc.isClear(tipoEmpresa))
			return null;
		// Integer.valueOf does not trim, so a code such as "3 " or one with letters throws
		// NumberFormatException here.
		return EnumAtividadeEmpresaSINF.fromInt(Integer.valueOf(tipoEmpresa));
	}

	/**
	 * A montadora/concessionária do SINF é a que opera com veículo novo.
	 */
	public EnumAtividadeEmpresa getTipoEmpresaEnum() {
		// equals runs on the constant, so a null from a blank code compares false instead of
		// throwing. Any activity other than this one also ends in null.
		if (EnumAtividadeEmpresaSINF.atvMontadoraConcessionaria.equals(getTipoEmpresaEnumSINF()))
			return EnumAtividadeEmpresa.operacaoVeiculoNovo;
		return null;
	}

	/**
	 * Se a data (dd/mm/aaaa) é do início do Simples Nacional em diante; uma data inválida não é.
	 */
	public boolean isDataIniciodoSimplesNacional(String data) {
		try {
			// The test is >= 0, so 01/01/2010 itself counts. Only NoveltyException becomes false;
			// any other exception from compareDate reaches the caller.
			return DateTimeUtilString.compareDate(data, DATA_INICIO_SIMPLES_NACIONAL) >= 0;
		} catch (NoveltyException e) {
			return false;
		}
	}
}
