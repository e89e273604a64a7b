/*
 * Reference row found by exact descricao through MmProdDAO.getAreaAtuacao(String), or by its
 * generated id.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Área de atuação do usuário.
 */
@Entity
public class AreaAtuacao {

	@Id
	@GeneratedValue
	private Integer idAreaAtuacao;
	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
