/*
 * JPA entity for a portal, with a generated key and a description; Usuario and UsuarioNewsLetters
 * reference it.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Veículo (portal) da editora.
 */
@Entity
public class Veiculo {

	@Id
	@GeneratedValue
	private Integer idVeiculo;
	private String descricao;

	public Integer getIdVeiculo() {
		return idVeiculo;
	}

	/**
	 * Lets a caller refer to an existing portal by its key alone.
	 */
	public void setIdVeiculo(Integer idVeiculo) {
		this.idVeiculo = idVeiculo;
	}

	public String getDescricao() {
		return descricao;
	}
}
