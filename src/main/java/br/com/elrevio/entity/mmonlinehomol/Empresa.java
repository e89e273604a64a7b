package br.com.elrevio.entity.mmonlinehomol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Empresa da base de homologação mmonline_homol.
 */
@Entity
public class Empresa {

	@Id
	@GeneratedValue
	private Integer idEmpresa;
}
