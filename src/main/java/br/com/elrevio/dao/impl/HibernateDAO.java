/*
 * Base for the DAOs: every database call goes through executa, which opens a session, begins a
 * transaction, runs a Trabalho, commits and closes. lista, primeiro and busca are built on
 * executa, and consulta binds named HQL parameters given as name/value pairs. No session outlives
 * a call, so returned entities are detached from any session.
 */
package br.com.elrevio.dao.impl;

import br.com.elrevio.dao.exception.GmmSqlException;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/**
 * Base dos DAOs: cada chamada abre a sua sessão e transação, e as fecha ao terminar.
 */
abstract class HibernateDAO {

	protected Logger log = Logger.getLogger(getClass());
	private SessionFactory sessionFactory;

	HibernateDAO(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/** Trabalho feito numa sessão. */
	protected interface Trabalho<T> {
		T executa(Session session);
	}

	/**
	 * Only HibernateException is caught, rolled back and rethrown as the unchecked
	 * GmmSqlException; whatever happens, finally closes the session.
	 */
	protected <T> T executa(Trabalho<T> trabalho) {
		Session session = sessionFactory.openSession();
		Transaction transacao = null;
		try {
			transacao = session.beginTransaction();
			T resultado = trabalho.executa(session);
			transacao.commit();
			return resultado;
		} catch (HibernateException e) {
			// transacao is still null when beginTransaction itself failed, and may be inactive
			// when commit had already ended it.
			if (null != transacao && transacao.isActive()) {
				transacao.rollback();
			}
			log.warn("Falha ao executar sql", e);
			throw new GmmSqlException("Falha ao executar sql: " + e.getMessage(), e);
		} finally {
			session.close();
		}
	}

	/** Cria a consulta HQL; os parâmetros vêm aos pares: nome, valor (uma Collection para "in (:nome)"). */
	protected static Query consulta(Session session, String hql, Object... parametros) {
		Query query = session.createQuery(hql);
		// Pairs are read two at a time: ("email", e, "cpf", c) binds :email then :cpf; an odd
		// count sends parametros[i + 1] out of bounds.
		for (int i = 0; i < parametros.length; i += 2) {
			// A Collection value is bound as a list, which an "in (:nome)" clause needs.
			if (parametros[i + 1] instanceof Collection) {
				query.setParameterList((String) parametros[i], (Collection<?>) parametros[i + 1]);
			} else {
				query.setParameter((String) parametros[i], parametros[i + 1]);
			}
		}
		return query;
	}

	@SuppressWarnings("unchecked")
	protected <T> List<T> lista(String hql, Object... parametros) {
		return executa(session -> consulta(session, hql, parametros).list());
	}

	protected <T> T primeiro(String hql, Object... parametros) {
		List<T> lista = lista(hql, parametros);
		// Null means no row; the whole result list is still fetched and only its first element
		// kept.
		return lista.isEmpty() ? null : lista.get(0);
	}

	protected <T> T busca(Class<T> classe, Serializable id) {
		// session.get gives null when no row has that id, and the cast lets null through.
		return executa(session -> classe.cast(session.get(classe, id)));
	}
}
