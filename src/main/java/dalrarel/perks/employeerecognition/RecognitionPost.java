/*
 * Holder for one recognition post: giver and receiver with their ids and images, topic, total,
 * title, text and entry date, each starting as an empty string.
 */
package dalrarel.perks.employeerecognition;

public class RecognitionPost {
    public String recognitionId = "", recognitionBy = "", recognitionById = "", recognitionByImage = "",
            recognitionTo = "", recognitionToId = "", recognitionToImage = "", recognitionTopic = "",
            total = "", title = "", text = "", dateOfEntry = "";
}
