package br.com.elrevio.core.util;

import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.tool.hbm2ddl.SchemaExport;

public class ExportTableScript {
	

  private static void create(AnnotationConfiguration cfg) {
      SchemaExport schemaExport = new SchemaExport(cfg);
      schemaExport.create(true, true);
  }
}
