/*
 * Holds the headers, body and URL for one HTTP call, built by setting the public fields of Builder
 * and calling build. The private constructor copies the three references from the builder, so the
 * headers map is the same instance the builder held. equals and hashCode use the same three
 * fields, which keeps them consistent in hash-based collections.
 */
package auth.feature;

import java.util.Map;
import java.util.Objects;

public class GeneralRequest
{
    public Map<String, String> headers;
    public String              body;
    public String              url;


    private GeneralRequest(Builder builder)
    {
        this.headers = builder.headers;
        this.body    = builder.body;
        this.url     = builder.url;
    }


    @Override
    public int hashCode() {
        return Objects.hash(this.headers, this.body, this.url);
    }


    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        else if (object == null || object.getClass() != GeneralRequest.class)
        {
            return false;
        }
        else
        {
            GeneralRequest other = (GeneralRequest) object;
            // Returns false as soon as any of the three fields differs, and true only when
            // headers, body and url are all equal, with two nulls counting as equal.
            return ! Objects.equals( this.headers, other.headers)
                    || ! Objects.equals( this.body, other.body)
                    || ! Objects.equals( this.url, other.url)
                    ? false
                    : true;
        }
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GeneralRequest{");
        sb.append("headers=").append(headers);
        sb.append(", body='").append(body);
        sb.append('\'');
        sb.append(", url='").append(url);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }


    public static final class Builder
    {
        public Map<String, String> headers;
        public        String body;
        public        String url;


        public GeneralRequest build()
        {
            return new GeneralRequest(this);
        }
    }
}
