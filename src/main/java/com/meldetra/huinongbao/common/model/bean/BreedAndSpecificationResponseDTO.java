/*
 * Carries one breed together with its category, optional breed list and specification list, and
 * adds derived checks over those lists. The check methods treat a null list and an empty list the
 * same way, so callers need no null checks of their own. breedId is kept as a string, and
 * getBreedIdWithLongType offers a parsed copy that fails soft.
 */
package com.meldetra.huinongbao.common.model.bean;

import android.text.TextUtils;

import com.meldetra.huinongbao.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class BreedAndSpecificationResponseDTO extends Entity {
	private static final long serialVersionUID = 7890848935444428523L;
	private String aliasName;// "册亨布依苗苗豆
	private String breedId;// 1501
	private String breedName;// 黑旗豇豆
	/**
	 * Boxed Integer, so it can be null when no value was set, unlike the primitive required field.
	 */
	private Integer breedStats;// 0
	private List<BreedDTO> breeds;// null
	private long cateId;// 1108635820155697
	private String cateName;// 豆类
	private String remark;// "册亨布依苗苗豆，角较长，嫩炒品质极佳，耐老化
	private int required;// 有

	/**
	 * May be null; existSpecifications, existRequireSpec and hasRequireSpec all treat null as
	 * having no specifications.
	 */
	private ArrayList<SpecificationDTO> specifications;

	/**
	 * Walks the specifications in order and returns true at the first one whose isRequire() is
	 * true. It returns false for a null list, an empty list or a list with no required entry. The
	 * logic is the same as hasRequireSpec.
	 */
	public boolean existRequireSpec() {
		if (specifications != null) {
			for (SpecificationDTO specificationDTO : specifications) {
				if (specificationDTO.isRequire()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean existSpecifications() {
		return specifications != null && specifications.size() > 0;
	}

	public String getAliasName() {
		return aliasName;
	}

	public String getBreedId() {
		return breedId;
	}

	/**
	 * Returns null rather than throwing when breedId is null, empty or not a valid long. For
	 * example, "1501" gives 1501L, and "12a" fails parsing, so the exception is swallowed and null
	 * is returned.
	 */
	public Long getBreedIdWithLongType() {
		if (!TextUtils.isEmpty(breedId)) {
			try {
				return Long.parseLong(breedId);
			} catch (Exception e) {
			}
		}
		return null;
	}

	public String getBreedName() {
		return breedName;
	}

	public Integer getBreedStats() {
		return breedStats;
	}

	public List<BreedDTO> getBreeds() {
		return breeds;
	}

	public long getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}

	public String getRemark() {
		return remark;
	}

	public int getRequired() {
		return required;
	}

	public ArrayList<SpecificationDTO> getSpecifications() {
		return specifications;
	}

	/**
	 * 是否存在推荐品种
	 */
	public boolean hasBreeds() {
		// The exact negation of isBreedsEmpty: true only when breeds is non-null and has at least
		// one entry.
		return breeds != null && breeds.size() > 0;
	}

	public boolean hasRequireSpec() {
		if (specifications != null) {
			for (SpecificationDTO spec : specifications) {
				if (spec.isRequire()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isBreedsEmpty() {
		return (breeds == null || breeds.isEmpty());
	}

	/**
	 * @param aliasName
	 *            the aliasName to set
	 */
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	/**
	 * @param breedId
	 *            the breedId to set
	 */
	public void setBreedId(String breedId) {
		this.breedId = breedId;
	}

	/**
	 * @param breedName
	 *            the breedName to set
	 */
	public void setBreedName(String breedName) {
		this.breedName = breedName;
	}

	/**
	 * @param breedStats
	 *            the breedStats to set
	 */
	public void setBreedStats(Integer breedStats) {
		this.breedStats = breedStats;
	}

	public void setBreeds(List<BreedDTO> breeds) {
		this.breeds = breeds;
	}

	/**
	 * @param cateId
	 *            the cateId to set
	 */
	public void setCateId(long cateId) {
		this.cateId = cateId;
	}

	/**
	 * @param cateName
	 *            the cateName to set
	 */
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param required
	 *            the required to set
	 */
	public void setRequired(int required) {
		this.required = required;
	}

	public void setSpecifications(ArrayList<SpecificationDTO> specifications) {
		this.specifications = specifications;
	}

	@Override
	public String toString() {
		// Prints only the size of specifications, or "null" when the list is absent; no other
		// field appears in the output.
		return "BreedAndSpecificationResponseDTO{" + ", specifications=" + (specifications == null ? "null" : specifications.size()) + '}';
	}

}
