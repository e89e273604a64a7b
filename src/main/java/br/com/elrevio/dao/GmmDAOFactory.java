/*
 * Builds DAOs bound to one Hibernate SessionFactory per pool name: the factory is built on first
 * use of a pool and cached, while each get*DAO call returns a new, lightweight DAO over it.
 */
package br.com.elrevio.dao;

import br.com.elrevio.core.util.GmmConstants;
import br.com.elrevio.dao.impl.MmProdDAO;
import br.com.elrevio.dao.impl.MmonlineDAO;
import br.com.elrevio.dao.impl.MmonlineHomolDAO;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;

/**
 * Fábrica dos DAOs; cada pool (GmmConstants.POOL_NAME_*) tem a sua configuração do Hibernate, &lt;pool&gt;.cfg.xml.
 */
public class GmmDAOFactory {

	/**
	 * Pool name to its SessionFactory; a plain HashMap, touched only inside the synchronized
	 * getSessionFactory.
	 */
	private static final Map<String, SessionFactory> SESSION_FACTORIES = new HashMap<String, SessionFactory>();

	public static AnnotationConfiguration getConfiguracao(String pool) {
		// Example: pool "abc" loads "/abc.cfg.xml" from the classpath root; each call parses a
		// fresh configuration, unlike the cached factories.
		return new AnnotationConfiguration().configure("/" + pool + ".cfg.xml");
	}

	/**
	 * Synchronized so two threads cannot both build a factory for the same pool; if the build
	 * throws, computeIfAbsent stores nothing and the next call tries again.
	 */
	private static synchronized SessionFactory getSessionFactory(String pool) {
		return SESSION_FACTORIES.computeIfAbsent(pool, nome -> getConfiguracao(nome).buildSessionFactory());
	}

	public static MmProdDAO getMmProdDAO() {
		return new MmProdDAO(getSessionFactory(GmmConstants.POOL_NAME_MM_PROD));
	}

	public static MmonlineDAO getMmonlineDAO() {
		return new MmonlineDAO(getSessionFactory(GmmConstants.POOL_NAME_MMONLINE));
	}

	public static MmonlineHomolDAO getMmonlineHomolDAO() {
		return new MmonlineHomolDAO(getSessionFactory(GmmConstants.POOL_NAME_MMONLINE_HOMOL));
	}
}
