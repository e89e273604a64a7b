/*
 * Lists every Empresa of the mmonline_homol base, in no set order, through the SessionFactory of
 * that pool.
 */
package br.com.elrevio.dao.impl;

import br.com.elrevio.entity.mmonlinehomol.Empresa;

import java.util.List;

import org.hibernate.SessionFactory;

/**
 * DAO da base de homologação mmonline_homol.
 */
public class MmonlineHomolDAO extends HibernateDAO {

	public MmonlineHomolDAO(SessionFactory sessionFactory) {
		super(sessionFactory);
	}

	public List<Empresa> getEmpresas() {
		return lista("from Empresa");
	}
}
