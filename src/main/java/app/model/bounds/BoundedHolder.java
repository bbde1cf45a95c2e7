/*
 * Empty generic marker interface whose type parameter must extend Entity; it declares no methods.
 */
package app.model.bounds;

import app.core.domain.data.records.entity.Entity;

public interface BoundedHolder<E extends Entity> {

}
