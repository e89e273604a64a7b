package br.com.elrevio.entity.relatorios.vo;

/**
 * Uma linha de relatório: a descrição e o seu valor.
 */
public class RelatoriosVO {

	private String descricao;
	private Long valor;

	public RelatoriosVO(String descricao, Long valor) {
		this.descricao = descricao;
		this.valor = valor;
	}

	public String getDescricao() {
		return descricao;
	}

	public Long getValor() {
		return valor;
	}
}
