/*
 * City belonging to one Estado; MmProdDAO.getCidades filters on that association and orders by
 * idCidade.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Cidade de um estado.
 */
@Entity
public class Cidade {

	@Id
	@GeneratedValue
	private Integer idCidade;

	@ManyToOne
	private Estado estado;

	public void setEstado(Estado estado) {
		this.estado = estado;
	}
}
