/*
 * JPA entity for a state, mapping only a generated key and a many-to-one link to its Pais.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Estado de um país.
 */
@Entity
public class Estado {

	@Id
	@GeneratedValue
	private Integer idEstado;

	@ManyToOne
	private Pais pais;

	public void setPais(Pais pais) {
		this.pais = pais;
	}
}
