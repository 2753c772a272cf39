/*
 * Plain holder of one event's fields, all strings; none has a starting value, so any field left
 * unfilled stays null.
 */
package dalrarel.perks.event;

/**
 * One event from the events list, as EventListCallback fills it.
 */
class EventItem {
    String eventId;
    String eventTitle;
    String imageName;
    String venue;
    String eventTime;
    String description;
    String createdDate;
    String userDetail;
    String eventTimeExpire;
    String status;
    String registration;
    String registerValue;
}
