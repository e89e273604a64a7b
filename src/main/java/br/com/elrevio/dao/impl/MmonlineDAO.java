/*
 * DAO for the legacy mmonline base: save always inserts, upDate changes a row that must already
 * exist, and contacts are listed or looked up by login e-mail or CPF.
 */
package br.com.elrevio.dao.impl;

import br.com.elrevio.entity.mmonline.Contato;

import java.util.List;

import org.hibernate.SessionFactory;

/**
 * DAO da base legada mmonline.
 */
public class MmonlineDAO extends HibernateDAO {

	public MmonlineDAO(SessionFactory sessionFactory) {
		super(sessionFactory);
	}

	public void save(Object object) {
		executa(session -> session.save(object));
	}

	public void upDate(Object object) {
		executa(session -> {
			session.update(object);
			return null;
		});
	}

	public List<Contato> getMmonlineContatos() {
		return lista("from Contato");
	}

	public Contato getMmonlineContato(String email, String cpf) {
		// email_login is the mapped field name on Contato; either field may match, and without
		// ordering the first row returned wins.
		return primeiro("from Contato where email_login = :email or cpf = :cpf", "email", email, "cpf", cpf);
	}
}
