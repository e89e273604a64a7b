/*
 * Company row in mm_prod with a generated id, an active flag and many-to-one links to Porte and
 * RamoDeAtividade. MmProdDAO finds it by exact nomeEmpresa, by a substring of it, or by id.
 */
package br.com.elrevio.entity.mmprod;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Empresa em que o usuário trabalha.
 */
@Entity
public class Empresa {

	@Id
	@GeneratedValue
	private Integer idEmpresa;
	/**
	 * Primitive boolean, so a new Empresa starts inactive until setAtivo(true) is called; it has
	 * no getter.
	 */
	private boolean ativo;
	private String nomeEmpresa;

	@ManyToOne
	private Porte porte;

	@ManyToOne
	private RamoDeAtividade ramoDeAtividade;

	public Integer getIdEmpresa() {
		return idEmpresa;
	}

	/**
	 * Setting an id makes the object refer to that row; on MmProdDAO.save, saveOrUpdate then
	 * treats it as an update.
	 */
	public void setIdEmpresa(Integer idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public Porte getPorte() {
		return porte;
	}

	public void setPorte(Porte porte) {
		this.porte = porte;
	}

	public RamoDeAtividade getRamoDeAtividade() {
		return ramoDeAtividade;
	}

	public void setRamoDeAtividade(RamoDeAtividade ramoDeAtividade) {
		this.ramoDeAtividade = ramoDeAtividade;
	}
}
