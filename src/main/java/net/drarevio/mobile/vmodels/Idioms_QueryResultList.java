/*
 * Fixes QueryResultList to Idioms_QueryResultItem and keeps one IdiomsType_QueryResultItem beside
 * the inherited results; it is null until set.
 */
package net.drarevio.mobile.vmodels;

public class Idioms_QueryResultList extends QueryResultList<Idioms_QueryResultItem> {
	public IdiomsType_QueryResultItem getIdiomsType() {
		return IdiomsType;
	}

	public void setIdiomsType(IdiomsType_QueryResultItem IdiomsType) {
		this.IdiomsType = IdiomsType;
	}

	private IdiomsType_QueryResultItem IdiomsType;
}
