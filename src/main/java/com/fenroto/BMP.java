package com.fenroto;

public class BMP {

	private String name;
	private String id;
	private int salary;
	private String department;
	private String Phone;
	private String origin;

	/**
	 * id is set before getDataFromInfoCenter runs, so the lookup can read it.
	 */
	public BMP(String id) {
		this.id = id;
		getDataFromInfoCenter();
	}

	private void getDataFromInfoCenter() {
	}

}
