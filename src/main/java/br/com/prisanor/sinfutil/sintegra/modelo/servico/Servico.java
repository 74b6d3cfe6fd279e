/*
 * Carries a service's integer code, description and unit of measure, all set through setters, as a
 * BasicPojo with serialVersionUID 1.
 */
package br.com.prisanor.sinfutil.sintegra.modelo.servico;

import novelty.datacontrol.pojo.BasicPojo;

/**
 * Serviço lido por ServicoDAO.
 */
public class Servico extends BasicPojo {

	private static final long serialVersionUID = 1L;

	private Integer codigoServico;
	private String descricao;
	private String unidadeMedida;

	public void setCodigoServico(Integer codigoServico) {
		this.codigoServico = codigoServico;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setUnidadeMedida(String unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}
}
