package com.dallenia.safepath.family.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the provisioning screens show for one kind of device, as the server's provision groups
 * carry it: the instructions and management pages, the images, and the texts of the onboarding,
 * pairing and success steps. Handed between screens as a Parcelable extra.
 */
public class DeviceProvisionProperties implements Parcelable
{
    public static final Parcelable.Creator< DeviceProvisionProperties > CREATOR = new Parcelable.Creator< DeviceProvisionProperties >()
    {
        @Override
        public DeviceProvisionProperties createFromParcel( final Parcel source )
        {
            return new DeviceProvisionProperties( source );
        }

        @Override
        public DeviceProvisionProperties[] newArray( final int size )
        {
            return new DeviceProvisionProperties[ size ];
        }
    };

    private String     instructionsUrl;
    private String     managementUrl;
    private ImageUrls  imageUrls;
    private Onboarding onboarding;
    private Pairing    pairing;
    private Success    success;

    public DeviceProvisionProperties()
    {
    }

    protected DeviceProvisionProperties( final Parcel source )
    {
        instructionsUrl = source.readString();
        managementUrl = source.readString();
        if ( source.readInt() == 1 )
        {
            imageUrls = new ImageUrls();
            imageUrls.descriptiveImageUrl = source.readString();
            imageUrls.shopImageUrl = source.readString();
            imageUrls.resultImageUrl = source.readString();
        }
        if ( source.readInt() == 1 )
        {
            onboarding = new Onboarding();
            onboarding.descriptionText = source.readString();
            onboarding.addButtonText = source.readString();
            onboarding.shopText = source.readString();
            onboarding.shopUrl = source.readString();
        }
        if ( source.readInt() == 1 )
        {
            pairing = new Pairing();
            pairing.topText = source.readString();
            pairing.bottomText = source.readString();
            pairing.moreInfoText = source.readString();
            pairing.moreInfoUrl = source.readString();
        }
        if ( source.readInt() == 1 )
        {
            success = new Success();
            success.topText = source.readString();
            success.bottomText = source.readString();
        }
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags )
    {
        dest.writeString( instructionsUrl );
        dest.writeString( managementUrl );
        dest.writeInt( imageUrls == null ? 0 : 1 );
        if ( imageUrls != null )
        {
            dest.writeString( imageUrls.descriptiveImageUrl );
            dest.writeString( imageUrls.shopImageUrl );
            dest.writeString( imageUrls.resultImageUrl );
        }
        dest.writeInt( onboarding == null ? 0 : 1 );
        if ( onboarding != null )
        {
            dest.writeString( onboarding.descriptionText );
            dest.writeString( onboarding.addButtonText );
            dest.writeString( onboarding.shopText );
            dest.writeString( onboarding.shopUrl );
        }
        dest.writeInt( pairing == null ? 0 : 1 );
        if ( pairing != null )
        {
            dest.writeString( pairing.topText );
            dest.writeString( pairing.bottomText );
            dest.writeString( pairing.moreInfoText );
            dest.writeString( pairing.moreInfoUrl );
        }
        dest.writeInt( success == null ? 0 : 1 );
        if ( success != null )
        {
            dest.writeString( success.topText );
            dest.writeString( success.bottomText );
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getInstructionsUrl()
    {
        return instructionsUrl;
    }

    public String getManagementUrl()
    {
        return managementUrl;
    }

    public ImageUrls getImageUrls()
    {
        return imageUrls;
    }

    public Onboarding getOnboarding()
    {
        return onboarding;
    }

    public Pairing getPairing()
    {
        return pairing;
    }

    public Success getSuccess()
    {
        return success;
    }

    /** The images of the device: a descriptive one, one for the shop, one for the result step. */
    public static class ImageUrls
    {
        private String descriptiveImageUrl;
        private String shopImageUrl;
        private String resultImageUrl;

        public String getDescriptiveImageUrl()
        {
            return descriptiveImageUrl;
        }

        public String getShopImageUrl()
        {
            return shopImageUrl;
        }

        public String getResultImageUrl()
        {
            return resultImageUrl;
        }
    }

    /** Texts of the first provisioning step, and the shop link. */
    public static class Onboarding
    {
        private String descriptionText;
        private String addButtonText;
        private String shopText;
        private String shopUrl;

        public String getDescriptionText()
        {
            return descriptionText;
        }

        public String getAddButtonText()
        {
            return addButtonText;
        }

        public String getShopText()
        {
            return shopText;
        }

        public String getShopUrl()
        {
            return shopUrl;
        }
    }

    /** Texts of the pairing step, with an optional "more info" link. */
    public static class Pairing
    {
        private String topText;
        private String bottomText;
        private String moreInfoText;
        private String moreInfoUrl;

        public String getTopText()
        {
            return topText;
        }

        public String getBottomText()
        {
            return bottomText;
        }

        public String getMoreInfoText()
        {
            return moreInfoText;
        }

        public String getMoreInfoUrl()
        {
            return moreInfoUrl;
        }
    }

    /** Texts of the success step. */
    public static class Success
    {
        private String topText;
        private String bottomText;

        public String getTopText()
        {
            return topText;
        }

        public String getBottomText()
        {
            return bottomText;
        }
    }
}
