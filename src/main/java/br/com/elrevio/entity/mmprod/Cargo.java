/*
 * Job title row; MmProdDAO finds it by exact descricao in getCargo, or by substring, ordered by
 * descricao, in getCargos.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Cargo do usuário.
 */
@Entity
public class Cargo {

	@Id
	@GeneratedValue
	private Integer idCargo;
	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
