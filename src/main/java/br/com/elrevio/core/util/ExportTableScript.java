package br.com.elrevio.core.util;

import br.com.elrevio.dao.GmmDAOFactory;

import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.tool.hbm2ddl.SchemaExport;

public class ExportTableScript {
	
	/** Cria (de novo) as tabelas das bases mm_prod, mmonline e mmonline_homol; a mm_prod recebe as linhas de mm_prod.sql. */
	public static void main(String[] args) {
		for (String pool : new String[] { GmmConstants.POOL_NAME_MM_PROD, GmmConstants.POOL_NAME_MMONLINE, GmmConstants.POOL_NAME_MMONLINE_HOMOL }) {
			create(GmmDAOFactory.getConfiguracao(pool));
		}
	}

  private static void create(AnnotationConfiguration cfg) {
      SchemaExport schemaExport = new SchemaExport(cfg);
      schemaExport.create(true, true);
  }
}
