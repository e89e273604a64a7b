/*
 * JPA entity pairing one Msg with one Usuario, with a flag that records whether the user has seen
 * it.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Mensagem destinada a um usuário, e se ele já a visualizou.
 */
@Entity
public class UsuarioMsg {

	@Id
	@GeneratedValue
	private Integer idUsuarioMsg;
	/**
	 * As a primitive it starts false on a new instance until setVisualizado(true) is called.
	 */
	private boolean visualizado;

	@ManyToOne
	private Usuario usuario;

	@ManyToOne
	private Msg msg;

	public Integer getIdUsuarioMsg() {
		return idUsuarioMsg;
	}

	public void setVisualizado(boolean visualizado) {
		this.visualizado = visualizado;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public void setMsg(Msg msg) {
		this.msg = msg;
	}
}
