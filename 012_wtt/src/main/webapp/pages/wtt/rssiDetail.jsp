<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>RssiDetailAction: success</title></head>
<body><h1>RssiDetailAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
