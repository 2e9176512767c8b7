/*
 * GetInlinePayload subtype that adds no fields and has only an empty constructor.
 */
package app.store.model;

public class GetInlineEmptyPayload extends GetInlinePayload {


    public GetInlineEmptyPayload() {
    }


}
