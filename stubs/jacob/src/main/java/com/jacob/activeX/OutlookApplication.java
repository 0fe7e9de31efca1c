package com.jacob.activeX;

import com.jacob.com.Dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Outlook host program: CreateItem(0) gives a mail draft with Recipients,
 * Subject, HTMLBody and Attachments; Display shows the draft by printing it on standard output.
 */
class OutlookApplication extends Dispatch
{
    @Override
    protected Object member(String name, Object[] args)
    {
        // Any item type gives a mail draft here, whereas Outlook's CreateItem gives an
        // appointment, contact, task and so on for other types.
        if ("createitem".equals(name))
        {
            return new MailItem();
        }
        return super.member(name, args);
    }

    /** A mail draft. */
    static class MailItem extends Dispatch
    {
        private final Collection recipients = new Collection();

        private final Collection attachments = new Collection();

        @Override
        protected Object member(String name, Object[] args)
        {
            if ("getinspector".equals(name))
            {
                return new Dispatch();
            }
            if ("recipients".equals(name))
            {
                return recipients;
            }
            if ("attachments".equals(name))
            {
                return attachments;
            }
            if ("display".equals(name))
            {
                System.out.println("Mail draft" + System.lineSeparator()
                    + "To: " + String.join("; ", recipients.items) + System.lineSeparator()
                    + "Subject: " + properties.get("subject") + System.lineSeparator()
                    + "Attachments: " + String.join("; ", attachments.items) + System.lineSeparator()
                    + properties.getOrDefault("htmlbody", ""));
                return null;
            }
            return super.member(name, args);
        }
    }

    /** Recipients or attachments of a draft. */
    static class Collection extends Dispatch
    {
        private final List<String> items = new ArrayList<String>();

        @Override
        protected Object member(String name, Object[] args)
        {
            // Add gives null here, whereas Outlook gives the new Recipient or Attachment object.
            if ("add".equals(name))
            {
                items.add(String.valueOf(args[0]));
                return null;
            }
            if ("count".equals(name))
            {
                return items.size();
            }
            return super.member(name, args);
        }
    }
}
