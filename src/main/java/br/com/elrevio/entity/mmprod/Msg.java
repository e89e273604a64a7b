/*
 * JPA entity holding only a generated key; UsuarioMsg rows point at it.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Mensagem enviada aos usuários.
 */
@Entity
public class Msg {

	@Id
	@GeneratedValue
	private Integer idMsg;
}
