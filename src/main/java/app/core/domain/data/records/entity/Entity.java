package app.core.domain.data.records.entity;

/**
 * Marker type of the records that a BoundedHolder holds.
 */
public interface Entity {

}
