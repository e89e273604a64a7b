/*
 * JPA entity holding only a generated key; each Estado may reference one.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * País.
 */
@Entity
public class Pais {

	@Id
	@GeneratedValue
	private Integer idPais;
}
