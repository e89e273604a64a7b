/*
 * Facade over the legacy mmonline base; in MmonlineDAO save inserts, upDate changes an existing
 * row, and a contact is matched by e-mail or CPF.
 */
package br.com.elrevio.core.facade;

import br.com.elrevio.core.exception.GmmSqlException;
import br.com.elrevio.entity.mmonline.Contato;

import java.util.List;

/**
 * Fachada da base legada mmonline.
 */
public interface IMmonlineFacade {

	void save(Object object) throws GmmSqlException;

	List<Contato> getMmonlineContatos();

	void upDate(Object object) throws GmmSqlException;

	Contato getMmonlineContato(String email, String cpf) throws GmmSqlException;
}
