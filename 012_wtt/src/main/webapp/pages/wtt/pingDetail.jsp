<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>PingDetailAction: success</title></head>
<body><h1>PingDetailAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
