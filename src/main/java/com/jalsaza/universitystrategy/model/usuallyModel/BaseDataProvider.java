/*
 * Abstract Serializable base for the models here that extend it; it declares no data fields of its
 * own.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.io.Serializable;

/**
 * 基础模型提供者
 */
public abstract class BaseDataProvider implements Serializable
{

	/**
	 * A serialVersionUID covers only the class that declares it, so a subclass without its own
	 * gets a JVM-computed value.
	 */
	private static final long serialVersionUID = 4859283583615715001L;

}
